/*
 * Binds the layout_side_bar_tip_view layout, an image view and a text view under a RelativeLayout
 * root, to final fields. inflate creates the tree and calls bind. bind finds sideImg and then
 * sideTip by id and throws a NullPointerException naming the first one absent, so a returned
 * binding always has both set.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutSideBarTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sideImg;

  @NonNull
  public final TextView sideTip;

  private LayoutSideBarTipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sideImg, @NonNull TextView sideTip) {
    this.rootView = rootView;
    this.sideImg = sideImg;
    this.sideTip = sideTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSideBarTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSideBarTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is added to below when attachToParent is true,
    // which requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_side_bar_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSideBarTipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so it marks the failing view at the break. If sideImg
    // is missing, the message names sideImg and sideTip is never looked for.
    missingId: {
      id = R.id.sideImg;
      ImageView sideImg = ViewBindings.findChildViewById(rootView, id);
      if (sideImg == null) {
        break missingId;
      }

      id = R.id.sideTip;
      TextView sideTip = ViewBindings.findChildViewById(rootView, id);
      if (sideTip == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RelativeLayout.
      return new LayoutSideBarTipViewBinding((RelativeLayout) rootView, sideImg, sideTip);
    }
    // The resource name of the missing id becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
