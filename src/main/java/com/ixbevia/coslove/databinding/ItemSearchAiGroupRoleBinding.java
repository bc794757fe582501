/*
 * Binds the role entry inside an AI search group, R.layout.item_search_ai_group_role. It exposes a
 * rounded-corner avatar image, the role name text and a nested RelativeLayout. inflate creates the
 * tree and defers to bind, which resolves the three children in order and throws on the first
 * missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemSearchAiGroupRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final TextView roleName;

  /**
   * Found by an id lookup under the root, whereas rootView is the view passed to bind; the two are
   * held in separate fields.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemSearchAiGroupRoleBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView roleAvatar, @NonNull TextView roleName,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.roleAvatar = roleAvatar;
    this.roleName = roleName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAiGroupRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false; otherwise addView is called on null.
   */
  @NonNull
  public static ItemSearchAiGroupRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach so the parent only supplies layout params; the optional add
    // follows.
    View root = inflater.inflate(R.layout.item_search_ai_group_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAiGroupRoleBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path reports the first absent view. For example,
    // if roleAvatar is present but roleName is missing, the error names R.id.roleName.
    int id;
    missingId: {
      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException here.
      return new ItemSearchAiGroupRoleBinding((RelativeLayout) rootView, roleAvatar, roleName,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
