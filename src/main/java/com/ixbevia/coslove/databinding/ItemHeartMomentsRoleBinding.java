/*
 * Binds the two required children of the item_heart_moments_role layout to typed fields. inflate
 * produces the view tree and passes its root to bind. bind finds both children by id and builds
 * the binding only if both exist, otherwise it throws with the resource name of the first one
 * missing.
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

public final class ItemHeartMomentsRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final TextView roleName;

  private ItemHeartMomentsRoleBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView roleAvatar, @NonNull TextView roleName) {
    this.rootView = rootView;
    this.roleAvatar = roleAvatar;
    this.roleName = roleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartMomentsRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentsRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's LayoutParams for that parent, while inflate
    // still returns the item root for bind. Attaching is done by hand, and a null parent is not
    // allowed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_heart_moments_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentsRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // roleAvatar is looked up before roleName, so when both are absent the exception names
    // roleAvatar.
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

      // The cast holds only while the layout's root is a RelativeLayout.
      return new ItemHeartMomentsRoleBinding((RelativeLayout) rootView, roleAvatar, roleName);
    }
    // id still holds the failed lookup's id, so the message carries a full name such as
    // package:id/roleName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
