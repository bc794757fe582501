/*
 * Wraps the item_create_group_member_add layout, a LinearLayout with a single RCImageView avatar.
 * inflate creates the layout detached, adds it to parent on request, and then binds it. bind needs
 * only avatarView and fails with its resource name when that view is absent.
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

public final class ItemCreateGroupMemberAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  private ItemCreateGroupMemberAddBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_group_member_add, parent, false);
    // Because inflation never attaches, attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupMemberAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatarView;
      // This is the same avatarView id used by ItemCreateGroupInformationBinding and
      // ItemCreateGroupMemberBinding, but each lookup searches only this root's own tree.
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the avatar is found, so a root of the wrong type
      // throws ClassCastException here.
      return new ItemCreateGroupMemberAddBinding((LinearLayout) rootView, avatarView);
    }
    // With one lookup, the reported id is always avatarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
