/*
 * Binds the views of the shatter_moments_theater_chat layout to typed final fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up six child views by ID
 * and fails with a NullPointerException naming the first absent one. If all six are found, it
 * builds one holder. The root RelativeLayout is reachable both through getRoot and through
 * rootLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterMomentsTheaterChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgShadow;

  @NonNull
  public final FrameLayout flDialogueControl;

  @NonNull
  public final ImageView ivRoleCenter;

  @NonNull
  public final ImageView ivRoleLeft;

  @NonNull
  public final ImageView ivRoleRight;

  @NonNull
  public final RelativeLayout roleLayout;

  /**
   * Holds the same object as rootView, because bind takes it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ShatterMomentsTheaterChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgShadow, @NonNull FrameLayout flDialogueControl,
      @NonNull ImageView ivRoleCenter, @NonNull ImageView ivRoleLeft,
      @NonNull ImageView ivRoleRight, @NonNull RelativeLayout roleLayout,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.flDialogueControl = flDialogueControl;
    this.ivRoleCenter = ivRoleCenter;
    this.ivRoleLeft = ivRoleLeft;
    this.ivRoleRight = ivRoleRight;
    this.roleLayout = roleLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterMomentsTheaterChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed attachToRoot false, so a non-null parent only supplies layout
   * parameters and attaching is left to addView; attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static ShatterMomentsTheaterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_moments_theater_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterMomentsTheaterChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view's ID for
    // the message below. Lookups run in field order, so if both bgShadow and roleLayout are
    // absent, only bgShadow is reported.
    missingId: {
      id = R.id.bgShadow;
      ImageView bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.flDialogueControl;
      FrameLayout flDialogueControl = ViewBindings.findChildViewById(rootView, id);
      if (flDialogueControl == null) {
        break missingId;
      }

      id = R.id.ivRoleCenter;
      ImageView ivRoleCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleCenter == null) {
        break missingId;
      }

      id = R.id.ivRoleLeft;
      ImageView ivRoleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleLeft == null) {
        break missingId;
      }

      id = R.id.ivRoleRight;
      ImageView ivRoleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleRight == null) {
        break missingId;
      }

      id = R.id.roleLayout;
      RelativeLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, not the root itself, so the root's own view
      // is taken by a cast; a root of another type fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ShatterMomentsTheaterChatBinding((RelativeLayout) rootView, bgShadow,
          flDialogueControl, ivRoleCenter, ivRoleLeft, ivRoleRight, roleLayout, rootLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
