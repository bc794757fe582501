/*
 * Binds the share variant of the text message row, inflated from
 * R.layout.item_chat_msg_text_share, and exposes only the FrameLayout root, also as itemLayout,
 * and tvMsgContent. Both inflate overloads end in bind, which must find tvMsgContent before the
 * private constructor runs.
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

public final class ItemChatMsgTextShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final EmojiTextView tvMsgContent;

  private ItemChatMsgTextShareBinding(@NonNull FrameLayout rootView,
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
  public static ItemChatMsgTextShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgTextShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_chat_msg_text_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgTextShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break means tvMsgContent was missing, and id still holds
    // R.id.tvMsgContent for the message built after the block.
    missingId: {
      // Casting the root first means a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view exception.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.tvMsgContent;
      EmojiTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      return new ItemChatMsgTextShareBinding((FrameLayout) rootView, itemLayout, tvMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
