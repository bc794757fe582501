/*
 * Binds the single banner layout: a `LinearLayout` root containing a title `ImageView`, an inner
 * `LinearLayout` and a `CustomBanner`. `inflate` loads the layout and passes its root to `bind`,
 * which resolves the three children by id and returns a holder, or throws when one is absent.
 * Callers reach the root through `getRoot` and the children through the public final fields.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.youth.banner.CustomBanner;

public final class ViewSingleBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSingleTittle;

  /**
   * A nested `LinearLayout` distinct from the root, found by its own id.
   */
  @NonNull
  public final LinearLayout llSingleBanner;

  @NonNull
  public final CustomBanner vSingleBanner;

  private ViewSingleBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSingleTittle,
      @NonNull LinearLayout llSingleBanner, @NonNull CustomBanner vSingleBanner) {
    this.rootView = rootView;
    this.ivSingleTittle = ivSingleTittle;
    this.llSingleBanner = llSingleBanner;
    this.vSingleBanner = vSingleBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If `attachToParent` is true and the parent is null, `addView` below throws a
    // `NullPointerException`.
    View root = inflater.inflate(R.layout.view_single_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks here with `id` left at that view's id, for
    // the message below.
    missingId: {
      id = R.id.ivSingleTittle;
      ImageView ivSingleTittle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleTittle == null) {
        break missingId;
      }

      id = R.id.llSingleBanner;
      LinearLayout llSingleBanner = ViewBindings.findChildViewById(rootView, id);
      if (llSingleBanner == null) {
        break missingId;
      }

      id = R.id.vSingleBanner;
      CustomBanner vSingleBanner = ViewBindings.findChildViewById(rootView, id);
      if (vSingleBanner == null) {
        break missingId;
      }

      // Because of this cast, `rootView` must be a `LinearLayout`.
      return new ViewSingleBannerBinding((LinearLayout) rootView, ivSingleTittle, llSingleBanner,
          vSingleBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
