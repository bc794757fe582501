/*
 * Maps the activity_get_card layout onto typed fields: a ConstraintLayout root and two FrameLayout
 * children with the IDs flCardResult and flGetCard. Both inflate overloads build the view tree and
 * pass its root to bind. bind can also be called on a root that was inflated elsewhere. An
 * instance is created only after both children have been found, so its fields are never null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityGetCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCardResult;

  @NonNull
  public final FrameLayout flGetCard;

  private ActivityGetCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCardResult, @NonNull FrameLayout flGetCard) {
    this.rootView = rootView;
    this.flCardResult = flCardResult;
    this.flGetCard = flGetCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // and still returns the root itself, not parent. Attaching is done by hand on the next lines,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCardBinding bind(@NonNull View rootView) {
    // id keeps the ID of the latest lookup, so after a break the exception names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.flCardResult;
      FrameLayout flCardResult = ViewBindings.findChildViewById(rootView, id);
      if (flCardResult == null) {
        break missingId;
      }

      id = R.id.flGetCard;
      FrameLayout flGetCard = ViewBindings.findChildViewById(rootView, id);
      if (flGetCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityGetCardBinding((ConstraintLayout) rootView, flCardResult, flGetCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
