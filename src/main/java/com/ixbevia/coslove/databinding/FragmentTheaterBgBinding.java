/*
 * Holds typed references to the theater background layout: a frame that is itself the root, an
 * image view and two player views from the doikki video player library. Inflating passes the
 * tree's root to bind. bind takes the container from the root by cast, finds the other three
 * children by ID, and throws naming the first missing ID if any is absent.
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

import xyz.doikki.videoplayer.player.VideoView;

public final class FragmentTheaterBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as the private root; bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final VideoView videoView1;

  @NonNull
  public final VideoView videoView2;

  private FragmentTheaterBgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bgContainer, @NonNull ImageView bgImageView,
      @NonNull VideoView videoView1, @NonNull VideoView videoView2) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgImageView = bgImageView;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theater_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so it is never reported
      // missing. A root that is not a FrameLayout throws ClassCastException here, before any
      // lookup runs.
      FrameLayout bgContainer = (FrameLayout) rootView;

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.videoView1;
      VideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      id = R.id.videoView2;
      VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so two fields hold one view.
      return new FragmentTheaterBgBinding((FrameLayout) rootView, bgContainer, bgImageView,
          videoView1, videoView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
