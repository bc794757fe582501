/*
 * Binds the theater animation layout, whose root holds an image view, an SVGA animation view and a
 * video view. Inflation follows the same path as the other bindings: inflate without attaching,
 * add to the parent on request, then bind. bind resolves the three children by id, while clRoot is
 * taken from the root itself.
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

import xyz.doikki.videoplayer.player.VideoView;

public final class MomentsTheaterAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; it is assigned from the root, not found by id.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final VideoView videoView;

  private MomentsTheaterAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull ImageView ivImage, @NonNull SVGAImageView ivSvga,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.ivSvga = ivSvga;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsTheaterAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's XML layout params; the caller must attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moments_theater_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsTheaterAnimBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // No lookup is made here: the root itself is cast, so clRoot and getRoot() return the same
      // view. A root that is not a RelativeLayout throws ClassCastException before any child is
      // checked.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.ivImage;
      // Found among the root's descendants; the first of the three that is missing ends the block
      // with its id.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSvga;
      SVGAImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new MomentsTheaterAnimBinding((RelativeLayout) rootView, clRoot, ivImage, ivSvga,
          videoView);
    }
    // id names the last lookup tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
