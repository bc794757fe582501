/*
 * Binds the item_create_group_role_list layout to four typed children under a LinearLayout root:
 * two ImageViews, an RCImageView and a TextView. The inflate overloads create the tree and pass it
 * to bind. bind resolves btn_select, iv_avatar, iv_tag and tv_name in that order and builds the
 * binding only when all four are found. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCreateGroupRoleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSelect;

  /**
   * Uses the same iv_avatar id constant as the other role and setting bindings. It is resolved
   * only within this layout's tree and must be an RCImageView.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  /**
   * Private, reached only from bind after all four views have been found.
   */
  private ItemCreateGroupRoleListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSelect, @NonNull RCImageView ivAvatar, @NonNull ImageView ivTag,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivAvatar = ivAvatar;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. With true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_create_group_role_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupRoleListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_select;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // Looked up after btn_select, so a tree missing both views reports btn_select.
      id = R.id.iv_avatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other root type throws ClassCastException
      // even though every child was found.
      return new ItemCreateGroupRoleListBinding((LinearLayout) rootView, btnSelect, ivAvatar, ivTag,
          tvName);
    }
    // id is left at the failing lookup, for example com.ixbevia.coslove:id/iv_tag when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
