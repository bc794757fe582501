/*
 * Binds the item_ai_theater_create_role layout to typed references for its ConstraintLayout root
 * and four descendants found by id. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemAiTheaterCreateRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final TextView tvName;

  private ItemAiTheaterCreateRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull ConstraintLayout clRoot, @NonNull RCImageView ivAvatar,
      @NonNull ImageView ivSelf, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivSelf = ivSelf;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTheaterCreateRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTheaterCreateRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the role item's own root. Attaching happens
    // separately and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_theater_create_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTheaterCreateRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // clRoot is the root itself, cast rather than searched for, so it can never be missing and
      // is the same object as rootView. A root of another class throws ClassCastException here,
      // after btn_add is found and before the other three lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and clRoot receive the same ConstraintLayout, so getRoot() and clRoot are
      // interchangeable.
      return new ItemAiTheaterCreateRoleBinding((ConstraintLayout) rootView, btnAdd, clRoot,
          ivAvatar, ivSelf, tvName);
    }
    // id still holds whichever of btn_add, iv_avatar, iv_self or tv_name failed, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
