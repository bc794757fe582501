/*
 * Inflates the HTML chat message item, a FrameLayout root holding one EmojiTextView, or binds an
 * existing view. itemLayout and getRoot() refer to the same root view. tvMsgContent is the only
 * child resolved by id, so bind fails only when it is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiTextView;

public final class ItemChatMsgHtmlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final EmojiTextView tvMsgContent;

  private ItemChatMsgHtmlBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout,
      @NonNull EmojiTextView tvMsgContent) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item view. addView then attaches it only when asked, and in
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgHtmlBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      // Cast first, so a root that is not a FrameLayout throws ClassCastException before the id
      // lookup.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.tvMsgContent;
      EmojiTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      return new ItemChatMsgHtmlBinding((FrameLayout) rootView, itemLayout, tvMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
