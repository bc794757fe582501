/*
 * Holds typed references into the shatter_moments_theater_bg layout: a FrameLayout root, also
 * exposed as bgContainer, and five required descendants, namely two FrameLayouts, two ImageViews
 * and an SVGAImageView. inflate builds the tree and hands it to bind. bind checks the descendants
 * in order and only then builds the instance, so a returned binding has no null fields.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterMomentsTheaterBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alphaLayout;

  /**
   * Refers to the root, not a child; bind assigns it by casting rootView, so it and getRoot return
   * the same object.
   */
  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final ImageView bgMask;

  @NonNull
  public final ImageView imageFg;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Only bind calls this, once all five lookups have returned views; it just stores them.
   */
  private ShatterMomentsTheaterBgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alphaLayout, @NonNull FrameLayout bgContainer,
      @NonNull ImageView bgMask, @NonNull ImageView imageFg, @NonNull SVGAImageView svgaImage,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.alphaLayout = alphaLayout;
    this.bgContainer = bgContainer;
    this.bgMask = bgMask;
    this.imageFg = imageFg;
    this.svgaImage = svgaImage;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterMomentsTheaterBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the parent supplies only LayoutParams; with
   * attachToParent true the parent must be non-null for addView.
   */
  @NonNull
  public static ShatterMomentsTheaterBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_moments_theater_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The cast for bgContainer runs only after alphaLayout is found,
   * so a missing alphaLayout is reported as a NullPointerException even when the root also has the
   * wrong type.
   */
  @NonNull
  public static ShatterMomentsTheaterBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alphaLayout;
      FrameLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      // The root carries the bgContainer id, so it is cast instead of searched for.
      FrameLayout bgContainer = (FrameLayout) rootView;

      id = R.id.bgMask;
      ImageView bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.imageFg;
      ImageView imageFg = ViewBindings.findChildViewById(rootView, id);
      if (imageFg == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      return new ShatterMomentsTheaterBgBinding((FrameLayout) rootView, alphaLayout, bgContainer,
          bgMask, imageFg, svgaImage, videoLayout);
    }
    // Reached only through a break, with id naming the first missing view in order; for example, a
    // missing svgaImage leaves id at R.id.svgaImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
