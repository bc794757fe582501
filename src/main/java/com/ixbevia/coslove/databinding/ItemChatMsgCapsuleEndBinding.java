/*
 * Binds the capsule-end chat item layout, a RelativeLayout root holding one CapsuleEndTextView
 * title. bind checks only that child, takes the root as itemLayout, and throws
 * NullPointerException if the title is missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.CapsuleEndTextView;

public final class ItemChatMsgCapsuleEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CapsuleEndTextView capsuleTitle;

  /**
   * Same object as rootView; bind assigns it from the root cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ItemChatMsgCapsuleEndBinding(@NonNull RelativeLayout rootView,
      @NonNull CapsuleEndTextView capsuleTitle, @NonNull RelativeLayout itemLayout) {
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
  public static ItemChatMsgCapsuleEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgCapsuleEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only resolves LayoutParams; addView attaches when asked, and requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_chat_msg_capsule_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgCapsuleEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.capsuleTitle;
      // Only required child; a view with this id that is not a CapsuleEndTextView fails with
      // ClassCastException instead of the missing-id error.
      CapsuleEndTextView capsuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (capsuleTitle == null) {
        break missingId;
      }

      // The root is cast, not searched, since the child search never matches rootView itself; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new ItemChatMsgCapsuleEndBinding((RelativeLayout) rootView, capsuleTitle, itemLayout);
    }
    // Only capsuleTitle can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
