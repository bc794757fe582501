/*
 * Holds the two views of the shatter_capsule_center_detail layout, a RecyclerView and a
 * SmartRefreshLayout from the SmartRefreshLayout library, under a FrameLayout root. inflate
 * creates the view tree and hands it to bind. bind finds recycleView before smartRefreshLayout and
 * throws a NullPointerException naming whichever is absent first.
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

public final class ShatterCapsuleCenterDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Looked up by its own id, separately from recycleView, so the binding does not depend on how
   * the two are nested in the layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ShatterCapsuleCenterDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefreshLayout) {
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
  public static ShatterCapsuleCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCapsuleCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root itself because attachToRoot is false; parent only supplies
    // layout params, and addView needs it non-null when attaching.
    View root = inflater.inflate(R.layout.shatter_capsule_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCapsuleCenterDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If both views are missing, only recycleView is reported, because its check breaks out first.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ShatterCapsuleCenterDetailBinding((FrameLayout) rootView, recycleView,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
