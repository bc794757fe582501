/*
 * Maps the activity_heart_moments_start layout onto a RelativeLayout root with two children: an
 * ImageView bgView and an SVGAImageView svgaView. Inflating and then attaching (optionally) leads
 * into bind, which checks both IDs before the instance is built.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityHeartMomentsStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final SVGAImageView svgaView;

  private ActivityHeartMomentsStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartMomentsStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartMomentsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the explicit addView, so
    // the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.activity_heart_moments_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartMomentsStartBinding bind(@NonNull View rootView) {
    // Each lookup first sets id, so a break leaves the ID of the missing view here for the error
    // message.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException. If svgaView's
      // view is not an SVGAImageView, the assignment above fails the same way.
      return new ActivityHeartMomentsStartBinding((RelativeLayout) rootView, bgView, svgaView);
    }
    // For a missing svgaView, the exception text would be the prefix plus a resource name ending
    // in id/svgaView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
