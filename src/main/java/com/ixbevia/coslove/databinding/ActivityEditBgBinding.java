/*
 * Gives typed access to the views of the activity_edit_bg layout, whose root is a
 * ConstraintLayout. inflate inflates without attaching, optionally adds the result to parent
 * itself, then hands the root to bind. bind looks up six required children in order and either
 * returns a binding holding them all or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityEditBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvRollBack;

  @NonNull
  public final TextView tvSure;

  private ActivityEditBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flCrop, @NonNull TextView ivBack, @NonNull TextView tvRollBack,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clTopBar = clTopBar;
    this.flCrop = flCrop;
    this.ivBack = ivBack;
    this.tvRollBack = tvRollBack;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own top view, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_edit_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBottomBar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.flCrop;
      FrameLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // The element type is taken from the declared variable, so a view under ivBack that is not a
      // TextView fails with ClassCastException on this assignment rather than returning null.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvRollBack;
      TextView tvRollBack = ViewBindings.findChildViewById(rootView, id);
      if (tvRollBack == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires a ConstraintLayout root.
      return new ActivityEditBgBinding((ConstraintLayout) rootView, clBottomBar, clTopBar, flCrop,
          ivBack, tvRollBack, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
