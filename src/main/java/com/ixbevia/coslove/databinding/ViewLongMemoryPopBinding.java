/*
 * Wraps the view_long_memory_pop layout so callers can reach its root ConstraintLayout and the
 * ivPop image without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves ivPop once, casts the root and stores both in final fields. If ivPop is
 * absent, bind throws instead of returning a partial object.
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

public final class ViewLongMemoryPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPop;

  private ViewLongMemoryPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPop) {
    this.rootView = rootView;
    this.ivPop = ivPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLongMemoryPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLongMemoryPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // suit the parent, while the addView below decides whether to attach it. The parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_long_memory_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLongMemoryPopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return with id still set to R.id.ivPop, so
    // the exception names that view by its full resource name.
    missingId: {
      id = R.id.ivPop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      return new ViewLongMemoryPopBinding((ConstraintLayout) rootView, ivPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
