/*
 * Wraps the dialog_advertise_pop layout, rooted in a ConstraintLayout, in a holder for its two
 * image views. inflate reads the layout, optionally adds it to a parent and passes the root to
 * bind. bind resolves each child ID in turn and builds the holder only when both are present.
 * Otherwise it throws with the name of the first missing ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAdvertisePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdvertise;

  @NonNull
  public final ImageView ivClose;

  private DialogAdvertisePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdvertise, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdvertise = ivAdvertise;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisePopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The manual addView that
    // follows needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_advertise_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisePopBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each search, so a break leaves it on the view that failed. For
    // example, if ivAdvertise is found but ivClose is not, id equals R.id.ivClose when the block
    // is left.
    missingId: {
      id = R.id.ivAdvertise;
      ImageView ivAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertise == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new DialogAdvertisePopBinding((ConstraintLayout) rootView, ivAdvertise, ivClose);
    }
    // The resource name of the failing ID is looked up only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
