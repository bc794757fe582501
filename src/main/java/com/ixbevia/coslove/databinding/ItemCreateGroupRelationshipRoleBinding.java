/*
 * Binds the item_create_group_relationship_role layout, a LinearLayout root holding an RCImageView
 * at iv_avatar and a TextView at tv_name. The inflate overloads hand the new tree to bind. bind
 * checks iv_avatar and then tv_name, and throws a NullPointerException that names the first one
 * missing before any binding is built.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCreateGroupRelationshipRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RCImageView from com.gcssloop.widget, so the layout must declare that class at iv_avatar
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemCreateGroupRelationshipRoleBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupRelationshipRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupRelationshipRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_group_relationship_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupRelationshipRoleBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the root given to bind to be a LinearLayout.
      return new ItemCreateGroupRelationshipRoleBinding((LinearLayout) rootView, ivAvatar, tvName);
    }
    // If both ids are missing, the message names iv_avatar, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
