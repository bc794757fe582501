/*
 * Wraps fragment_image_result, whose ConstraintLayout root must contain a RecyclerView with ID
 * rcy. Both inflate overloads end in bind, which throws at once if that view is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentImageResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcy;

  private FragmentImageResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageResultBinding bind(@NonNull View rootView) {
    // With only one required view, a direct null check stands in for the labeled block used
    // elsewhere. The thrown message names rcy's full resource name.
    int id = R.id.rcy;
    RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
    if (rcy == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top-level view to be a ConstraintLayout, or
    // ClassCastException is thrown.
    return new FragmentImageResultBinding((ConstraintLayout) rootView, rcy);
  }
}
