/*
 * Binds the layout_story_voice_state_view layout, a RelativeLayout root holding two
 * RelativeLayouts, an image view and two SVGAImageViews, to final fields. inflate builds the tree
 * and passes its root to bind. bind resolves the five ids in declaration order and builds an
 * instance only when every one is found; the first that is missing ends in a NullPointerException
 * naming it.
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

public final class LayoutStoryVoiceStateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, like ivPlaying; bind's local variable type fixes this, so the
   * view found under this id must be one.
   */
  @NonNull
  public final RelativeLayout ivLoading;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final RelativeLayout ivPlaying;

  @NonNull
  public final SVGAImageView svgaLoading;

  @NonNull
  public final SVGAImageView svgaPlaying;

  private LayoutStoryVoiceStateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivLoading, @NonNull ImageView ivNormal,
      @NonNull RelativeLayout ivPlaying, @NonNull SVGAImageView svgaLoading,
      @NonNull SVGAImageView svgaPlaying) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivNormal = ivNormal;
    this.ivPlaying = ivPlaying;
    this.svgaLoading = svgaLoading;
    this.svgaPlaying = svgaPlaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryVoiceStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryVoiceStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only and is attached below; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_story_voice_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryVoiceStateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id holds whichever lookup is running, so a break reports it. For example, if the first three
    // are found and svgaLoading is absent, the message names svgaLoading and svgaPlaying is not
    // searched.
    missingId: {
      id = R.id.ivLoading;
      // The found view is cast to the local variable's type, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      RelativeLayout ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivNormal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      RelativeLayout ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.svgaLoading;
      SVGAImageView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }

      id = R.id.svgaPlaying;
      SVGAImageView svgaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlaying == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutStoryVoiceStateViewBinding((RelativeLayout) rootView, ivLoading, ivNormal,
          ivPlaying, svgaLoading, svgaPlaying);
    }
    // Maps the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
