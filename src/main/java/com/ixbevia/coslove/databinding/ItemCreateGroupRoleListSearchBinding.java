/*
 * Binds the item_create_group_role_list_search layout, a LinearLayout root with one RCImageView at
 * iv_avatar. inflate creates the tree and passes it to bind, which checks that single view and
 * either builds the binding or throws a NullPointerException naming iv_avatar.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCreateGroupRoleListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an RCImageView in the layout, otherwise the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RCImageView ivAvatar;

  private ItemCreateGroupRoleListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupRoleListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupRoleListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent, and a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_create_group_role_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupRoleListSearchBinding bind(@NonNull View rootView) {
    // A single lookup is checked inline, and the failure message names iv_avatar directly.
    int id = R.id.iv_avatar;
    RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when iv_avatar was found. The cast requires the root to be a LinearLayout.
    return new ItemCreateGroupRoleListSearchBinding((LinearLayout) rootView, ivAvatar);
  }
}
