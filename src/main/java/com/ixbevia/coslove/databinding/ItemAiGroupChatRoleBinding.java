/*
 * Binds the item_ai_group_chat_role layout: a FrameLayout root holding an RCImageView, a TextView
 * and a ConstraintLayout, each found by id. bind checks them in the order roleAvatar,
 * roleNickname, rootLayout and throws with the resource name of the first missing one. Callers
 * that receive a binding can therefore use all three fields without null checks.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemAiGroupChatRoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final TextView roleNickname;

  /**
   * Found under the rootLayout id, and separate from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemAiGroupChatRoleBinding(@NonNull FrameLayout rootView,
      @NonNull RCImageView roleAvatar, @NonNull TextView roleNickname,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.roleAvatar = roleAvatar;
    this.roleNickname = roleNickname;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupChatRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means the layout_ attributes on the layout's root are dropped;
    // the three-argument overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupChatRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout root, not parent, because attachToRoot is false;
    // addView below is what attaches it when requested.
    View root = inflater.inflate(R.layout.item_ai_group_chat_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupChatRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleNickname;
      TextView roleNickname = ViewBindings.findChildViewById(rootView, id);
      if (roleNickname == null) {
        break missingId;
      }

      // Checked last, so if roleNickname and rootLayout were both missing, only roleNickname's id
      // would be reported.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ItemAiGroupChatRoleBinding((FrameLayout) rootView, roleAvatar, roleNickname,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
