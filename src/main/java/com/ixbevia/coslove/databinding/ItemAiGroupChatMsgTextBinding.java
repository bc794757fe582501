/*
 * Binds the item_ai_group_chat_msg_text layout, whose FrameLayout root is also exposed as
 * itemLayout, and whose one looked-up child is the EmojiTextView tvMsgContent. Both inflate
 * overloads end in bind, which throws with the tvMsgContent resource name if that child is
 * missing.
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

public final class ItemAiGroupChatMsgTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; it is set from the root itself rather than found by id.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final EmojiTextView tvMsgContent;

  private ItemAiGroupChatMsgTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemLayout, @NonNull EmojiTextView tvMsgContent) {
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
  public static ItemAiGroupChatMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupChatMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_ai_group_chat_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupChatMsgTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast needs no lookup and cannot be missing, so only tvMsgContent can reach the throw.
      // A root that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.tvMsgContent;
      EmojiTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      return new ItemAiGroupChatMsgTextBinding((FrameLayout) rootView, itemLayout, tvMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
