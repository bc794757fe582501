/*
 * Wraps the item_theater_play_role layout as a typed binding: inflate builds the view tree and
 * passes its root to bind, which looks up the ivRoleCover ImageView and the tvRoleName TextView,
 * stores them with the LinearLayout root, and throws as soon as a required child is absent.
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

public final class ItemTheaterPlayRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRoleCover;

  @NonNull
  public final TextView tvRoleName;

  private ItemTheaterPlayRoleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoleCover, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.ivRoleCover = ivRoleCover;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheaterPlayRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTheaterPlayRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params suited to parent,
    // while the view is added to parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_theater_play_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheaterPlayRoleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID: if tvRoleName
    // is missing, id is R.id.tvRoleName and the message below names it.
    missingId: {
      id = R.id.ivRoleCover;
      ImageView ivRoleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleCover == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      return new ItemTheaterPlayRoleBinding((LinearLayout) rootView, ivRoleCover, tvRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
