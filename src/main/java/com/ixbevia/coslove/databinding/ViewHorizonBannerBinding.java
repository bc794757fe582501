/*
 * Binds the view_horizon_banner layout to a holder with an ImageView, a LinearLayout and a
 * RecyclerView under a LinearLayout root. inflate builds the layout and forwards the root to bind.
 * bind looks up the three children in order and returns the holder once all are found, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ViewHorizonBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHorizonTittle;

  @NonNull
  public final LinearLayout llHorizonBanner;

  @NonNull
  public final RecyclerView rvBanner;

  /**
   * Only bind calls this, after each of the three views has been checked for null.
   */
  private ViewHorizonBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHorizonTittle, @NonNull LinearLayout llHorizonBanner,
      @NonNull RecyclerView rvBanner) {
    this.rootView = rootView;
    this.ivHorizonTittle = ivHorizonTittle;
    this.llHorizonBanner = llHorizonBanner;
    this.rvBanner = rvBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView below attaches it only on request and needs a
    // non-null parent to do so.
    View root = inflater.inflate(R.layout.view_horizon_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizonBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup share one failure path, and id holds the last attempted
    // ID. With ivHorizonTittle found and llHorizonBanner missing, the message names
    // llHorizonBanner and rvBanner is never searched.
    missingId: {
      id = R.id.ivHorizonTittle;
      ImageView ivHorizonTittle = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizonTittle == null) {
        break missingId;
      }

      id = R.id.llHorizonBanner;
      LinearLayout llHorizonBanner = ViewBindings.findChildViewById(rootView, id);
      if (llHorizonBanner == null) {
        break missingId;
      }

      id = R.id.rvBanner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      return new ViewHorizonBannerBinding((LinearLayout) rootView, ivHorizonTittle, llHorizonBanner,
          rvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
