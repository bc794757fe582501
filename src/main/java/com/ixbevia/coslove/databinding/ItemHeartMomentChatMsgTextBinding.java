/*
 * Wraps the item_heart_moment_chat_msg_text layout, a FrameLayout root with one EmojiTextView
 * child that bind must find or else throw.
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

public final class ItemHeartMomentChatMsgTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmojiTextView tvMsgContent;

  /**
   * Called only from bind, once tvMsgContent is known to be non-null.
   */
  private ItemHeartMomentChatMsgTextBinding(@NonNull FrameLayout rootView,
      @NonNull EmojiTextView tvMsgContent) {
    this.rootView = rootView;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartMomentChatMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentChatMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_heart_moment_chat_msg_text, parent, false);
    if (attachToParent) {
      // parent must be non-null here, and because inflate above passed false this is the only
      // attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentChatMsgTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives the lookup one failure path: breaking out skips the return and
    // reaches the throw with id already set.
    missingId: {
      id = R.id.tvMsgContent;
      EmojiTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookup, so a root of another type fails with
      // ClassCastException only once the child has been found.
      return new ItemHeartMomentChatMsgTextBinding((FrameLayout) rootView, tvMsgContent);
    }
    // Reachable only when tvMsgContent was missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
