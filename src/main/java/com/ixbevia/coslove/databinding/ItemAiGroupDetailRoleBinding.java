/*
 * Binds the five child views of the item_ai_group_detail_role layout to typed fields under a
 * ConstraintLayout root. inflate creates the tree from the layout and hands the root to bind, and
 * callers may also call bind on an existing tree. bind checks btn_add, btn_delete, iv_avatar,
 * iv_exclusive and tv_name in that order, and the first one it cannot find stops the binding with
 * a NullPointerException naming that id.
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

public final class ItemAiGroupDetailRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  /**
   * Declared as RCImageView, so the view with id btn_delete in this layout must be of that type,
   * unlike the ImageView with the same id name in the relationship item.
   */
  @NonNull
  public final RCImageView btnDelete;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivExclusive;

  @NonNull
  public final TextView tvName;

  private ItemAiGroupDetailRoleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAiGroupDetailRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupDetailRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the item root, while a non-null
    // parent still provides its layout params; attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_ai_group_detail_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupDetailRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Lookups search the root's descendants. An id that exists in the app's resources but not in
      // this tree still yields null and ends the binding.
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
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

      // Construction happens only after all five lookups have succeeded, so no field of a returned
      // binding is ever null.
      return new ItemAiGroupDetailRoleBinding((ConstraintLayout) rootView, btnAdd, btnDelete,
          ivAvatar, ivExclusive, tvName);
    }
    // id holds the last id that was tried, for example R.id.iv_exclusive when that view is absent,
    // and that id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
