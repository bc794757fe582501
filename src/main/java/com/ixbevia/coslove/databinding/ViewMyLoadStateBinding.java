/*
 * Binds the view_my_load_state layout, whose root ConstraintLayout holds three included
 * sub-layouts: empty, error and loading. bind finds each include under the root and wraps it in
 * that sub-layout's own binding through its bind method. The three nested bindings are stored in
 * final fields, so callers reach, for example, includeError's views through one object. The first
 * include that is not found stops the process with a NullPointerException naming its id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ViewMyLoadStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three include fields hold nested binding objects, not bare views. Their root views sit
   * inside this object's root.
   */
  @NonNull
  public final LayoutCommonEmptyBinding includeEmpty;

  @NonNull
  public final LayoutCommonErrorBinding includeError;

  @NonNull
  public final LayoutCommonLoadingBinding includeLoading;

  private ViewMyLoadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonEmptyBinding includeEmpty,
      @NonNull LayoutCommonErrorBinding includeError,
      @NonNull LayoutCommonLoadingBinding includeLoading) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeError = includeError;
    this.includeLoading = includeLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. The root is added to it below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_my_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyLoadStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order empty, error, loading. If both include_error and
      // include_loading are absent, the break happens with id equal to R.id.include_error, so only
      // that name is reported.
      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Anything thrown by LayoutCommonEmptyBinding.bind propagates from here, before
      // include_error is even looked up.
      LayoutCommonEmptyBinding binding_includeEmpty = LayoutCommonEmptyBinding.bind(includeEmpty);

      id = R.id.include_error;
      View includeError = ViewBindings.findChildViewById(rootView, id);
      if (includeError == null) {
        break missingId;
      }
      LayoutCommonErrorBinding binding_includeError = LayoutCommonErrorBinding.bind(includeError);

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LayoutCommonLoadingBinding binding_includeLoading = LayoutCommonLoadingBinding.bind(includeLoading);

      // The root must be a ConstraintLayout. Any other type fails this cast with a
      // ClassCastException.
      return new ViewMyLoadStateBinding((ConstraintLayout) rootView, binding_includeEmpty,
          binding_includeError, binding_includeLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
