/*
 * Inflates or wraps the shatter_dynamic_detail_content layout and exposes its FrameLayout root, a
 * RecyclerView and a SmartRefreshLayout. inflate hands the root to bind, which needs both children
 * present and otherwise throws with the first missing id's name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShatterDynamicDetailContentBinding implements ViewBinding {
  /**
   * Layout root served by getRoot; bind's cast means it must be a FrameLayout.
   */
  private final FrameLayout rootView;

  public final RecyclerView recycleView;

  public final SmartRefreshLayout smartRefreshLayout;

  private ShatterDynamicDetailContentBinding(FrameLayout rootView, RecyclerView recycleView,
      SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterDynamicDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no attachment and no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterDynamicDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shatter_dynamic_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterDynamicDetailContentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, so each view is found
      // wherever it is nested under the root.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // With recycleView found but this one missing, recycleView is discarded and the exception
      // names smartRefreshLayout.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ShatterDynamicDetailContentBinding((FrameLayout) rootView, recycleView,
          smartRefreshLayout);
    }
    // The break leaves the missing view's int id here; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
