/*
 * Wraps the item_create_group_member layout, a LinearLayout member cell with an avatar container,
 * the avatar, a delete button, an icZs icon and a nickname. Both inflate overloads inflate
 * detached and call bind. bind walks five id lookups in sequence and builds the holder only if all
 * five succeed. Each field is final and refers into the tree passed to bind, so a recycled row
 * needs a fresh bind only when its root view changes.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCreateGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView icZs;

  @NonNull
  public final TextView nickname;

  private ItemCreateGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull RCImageView avatarView,
      @NonNull ImageView btnDelete, @NonNull ImageView icZs, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.btnDelete = btnDelete;
    this.icZs = icZs;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_group_member, parent, false);
    // The inflater is told not to attach, so this is where the row joins parent; a null parent
    // with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The five lookups run in order: avatarLayout, avatarView, btnDelete, icZs, nickname. The
      // first absent one breaks out, so later absences go unreported until it is fixed.
      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // avatarView is found by searching from the root, not from avatarLayout, so it can sit at
      // any depth below the root.
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // btnDelete and icZs are both bound as ImageView, so a view with either id must be an
      // ImageView or a subclass of it.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.icZs;
      ImageView icZs = ViewBindings.findChildViewById(rootView, id);
      if (icZs == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children resolve; a root of another
      // type throws ClassCastException here.
      return new ItemCreateGroupMemberBinding((LinearLayout) rootView, avatarLayout, avatarView,
          btnDelete, icZs, nickname);
    }
    // getResourceName maps the failing id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
