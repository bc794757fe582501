/*
 * Binds the fragment_theater_image_creating layout. inflate loads the layout with its
 * ConstraintLayout root, and bind looks up clCreating and then tvProgress1 through tvProgress4 in
 * that order. bind passes all five views to the private constructor, which keeps them as public
 * final fields alongside the root returned by getRoot. Any missing view stops bind with an
 * exception naming that view's ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * The four progress fields are separate views with no shared array, so code that updates them must
 * name each one.
 */
public final class FragmentTheaterImageCreatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreating;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvProgress3;

  @NonNull
  public final TextView tvProgress4;

  private FragmentTheaterImageCreatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreating, @NonNull TextView tvProgress1,
      @NonNull TextView tvProgress2, @NonNull TextView tvProgress3,
      @NonNull TextView tvProgress4) {
    this.rootView = rootView;
    this.clCreating = clCreating;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvProgress3 = tvProgress3;
    this.tvProgress4 = tvProgress4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterImageCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterImageCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the call returns the new root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_theater_image_creating, parent, false);
    // A true attachToParent with a null parent throws at addView, and in that case no binding is
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterImageCreatingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first, so a break carries the ID of the view that was not found to
    // the error code.
    missingId: {
      id = R.id.clCreating;
      ConstraintLayout clCreating = ViewBindings.findChildViewById(rootView, id);
      if (clCreating == null) {
        break missingId;
      }

      id = R.id.tvProgress1;
      TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tvProgress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tvProgress3;
      TextView tvProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress3 == null) {
        break missingId;
      }

      id = R.id.tvProgress4;
      TextView tvProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress4 == null) {
        break missingId;
      }

      // All five lookups found a view of the expected class, so every argument is non-null. The
      // root cast assumes a ConstraintLayout.
      return new FragmentTheaterImageCreatingBinding((ConstraintLayout) rootView, clCreating,
          tvProgress1, tvProgress2, tvProgress3, tvProgress4);
    }
    // Example: if tvProgress3 is missing, the lookups for clCreating, tvProgress1 and tvProgress2
    // have succeeded, id holds R.id.tvProgress3, and tvProgress4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
