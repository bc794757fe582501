/*
 * Wraps the shatter_heart_moments_recycleview layout, whose SmartRefreshLayout root holds one
 * required RecyclerView. bind looks up the RecyclerView and reuses the root as smartRefreshLayout,
 * so that field and getRoot return the same object; inflate builds the tree and delegates to bind.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShatterHeartMomentsRecycleviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ShatterHeartMomentsRecycleviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterHeartMomentsRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching happens afterwards by hand
   * and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ShatterHeartMomentsRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_heart_moments_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only recycleView can be missing. If it is, the block is left with id set to R.id.recycleView
   * and a NullPointerException names it; a root that is not a SmartRefreshLayout throws a
   * ClassCastException at the cast instead.
   */
  @NonNull
  public static ShatterHeartMomentsRecycleviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is the refresh layout, so it is cast rather than looked up.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new ShatterHeartMomentsRecycleviewBinding((SmartRefreshLayout) rootView, recycleView,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
