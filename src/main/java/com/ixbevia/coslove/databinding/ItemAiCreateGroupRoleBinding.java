/*
 * Binds the item_ai_create_group_role layout. inflate loads it, and bind looks up five child views
 * below the ConstraintLayout root; two of them are RCImageView from com.gcssloop.widget. The
 * private constructor stores the views as public final fields. Any missing view stops bind with an
 * exception naming the first absent ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

/**
 * Each instance wraps one inflated copy of the layout, so fields from two instances point to
 * different views.
 */
public final class ItemAiCreateGroupRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final RCImageView btnDelete;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivExclusive;

  @NonNull
  public final TextView tvName;

  private ItemAiCreateGroupRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull RCImageView btnDelete, @NonNull RCImageView ivAvatar,
      @NonNull ImageView ivExclusive, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.ivAvatar = ivAvatar;
    this.ivExclusive = ivExclusive;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCreateGroupRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCreateGroupRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_create_group_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCreateGroupRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs use underscores, such as btn_add, while the fields use camel case. The
      // lookup uses only the ID.
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // The variable type is RCImageView, so a view with this ID of another class throws
      // ClassCastException at this assignment.
      RCImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_exclusive;
      ImageView ivExclusive = ViewBindings.findChildViewById(rootView, id);
      if (ivExclusive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. btnDelete and ivAvatar share
      // a type and could be swapped without a compile error.
      return new ItemAiCreateGroupRoleBinding((ConstraintLayout) rootView, btnAdd, btnDelete,
          ivAvatar, ivExclusive, tvName);
    }
    // Example: if iv_exclusive is missing, id still holds R.id.iv_exclusive when the block breaks,
    // and tv_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
