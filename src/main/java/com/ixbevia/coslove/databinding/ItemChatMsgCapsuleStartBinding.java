/*
 * Binds the capsule-start chat item layout, a RelativeLayout root with one TextView title. Both
 * inflate overloads route into bind, which requires that title and also exposes the root as
 * itemLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgCapsuleStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView capsuleTitle;

  /**
   * Same view as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ItemChatMsgCapsuleStartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView capsuleTitle, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.capsuleTitle = capsuleTitle;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgCapsuleStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgCapsuleStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; when attachToParent is true it must be non-null, as
    // addView is called on it below.
    View root = inflater.inflate(R.layout.item_chat_msg_capsule_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgCapsuleStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.capsuleTitle;
      // The sole lookup; a null result skips construction and falls through to the throw.
      TextView capsuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (capsuleTitle == null) {
        break missingId;
      }

      // Cast instead of looked up because findChildViewById searches below rootView; a root of
      // another class throws ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new ItemChatMsgCapsuleStartBinding((RelativeLayout) rootView, capsuleTitle, itemLayout);
    }
    // With a single lookup, id here is always capsuleTitle's, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
