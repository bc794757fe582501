/*
 * Binds the three-banner layout: a `LinearLayout` root with a title `ImageView`, an inner
 * `LinearLayout` and three `CustomBanner` views. `inflate` loads the layout and hands the root to
 * `bind`. `bind` finds the five children by id and returns a holder, or throws a
 * `NullPointerException` naming the first missing id. The banners are stored, passed and looked up
 * in the order One, Three, Two, not in counting order.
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

public final class ViewThreeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThreeTittle;

  @NonNull
  public final LinearLayout llThreeBanner;

  @NonNull
  public final CustomBanner vThreeForOne;

  @NonNull
  public final CustomBanner vThreeForThree;

  @NonNull
  public final CustomBanner vThreeForTwo;

  /**
   * Argument order follows the fields: One, Three, Two. All three share the type `CustomBanner`,
   * so passing them as One, Two, Three would swap two banners with no compile error.
   */
  private ViewThreeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThreeTittle, @NonNull LinearLayout llThreeBanner,
      @NonNull CustomBanner vThreeForOne, @NonNull CustomBanner vThreeForThree,
      @NonNull CustomBanner vThreeForTwo) {
    this.rootView = rootView;
    this.ivThreeTittle = ivThreeTittle;
    this.llThreeBanner = llThreeBanner;
    this.vThreeForOne = vThreeForOne;
    this.vThreeForThree = vThreeForThree;
    this.vThreeForTwo = vThreeForTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When `attachToParent` is true it must be non-null,
    // since `addView` is called on it.
    View root = inflater.inflate(R.layout.view_three_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves `id` at that view's id and jumps past the return to the throw. For
    // example, if only `vThreeForTwo` is absent, the four earlier lookups succeed and the message
    // names `vThreeForTwo`.
    missingId: {
      id = R.id.ivThreeTittle;
      ImageView ivThreeTittle = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeTittle == null) {
        break missingId;
      }

      id = R.id.llThreeBanner;
      LinearLayout llThreeBanner = ViewBindings.findChildViewById(rootView, id);
      if (llThreeBanner == null) {
        break missingId;
      }

      id = R.id.vThreeForOne;
      CustomBanner vThreeForOne = ViewBindings.findChildViewById(rootView, id);
      if (vThreeForOne == null) {
        break missingId;
      }

      id = R.id.vThreeForThree;
      CustomBanner vThreeForThree = ViewBindings.findChildViewById(rootView, id);
      if (vThreeForThree == null) {
        break missingId;
      }

      id = R.id.vThreeForTwo;
      CustomBanner vThreeForTwo = ViewBindings.findChildViewById(rootView, id);
      if (vThreeForTwo == null) {
        break missingId;
      }

      // This cast requires `bind`'s `rootView` to be a `LinearLayout`.
      return new ViewThreeBannerBinding((LinearLayout) rootView, ivThreeTittle, llThreeBanner,
          vThreeForOne, vThreeForThree, vThreeForTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
