/*
 * Binds the red-packet notice layout to typed references. `inflate` loads the layout and hands its
 * root to `bind`. `bind` looks up the six child views by id, then either builds an instance
 * holding them with the root or throws, naming the first id it could not find. The root must be a
 * `ConstraintLayout`, since `bind` casts it to one.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewRedPocketNoticeDanmukBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnd;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvName;

  /**
   * This is an `SVGAImageView` rather than a plain `ImageView`, so the lookup in `bind` is typed
   * to match.
   */
  @NonNull
  public final SVGAImageView vLevelTag;

  /**
   * Private, so instances come only from `bind`, and every field is non-null once that method has
   * found each view.
   */
  private ViewRedPocketNoticeDanmukBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnd,
      @NonNull ImageView ivRedPacket, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvName, @NonNull SVGAImageView vLevelTag) {
    this.rootView = rootView;
    this.ivAnd = ivAnd;
    this.ivRedPacket = ivRedPacket;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvName = tvName;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and gets no layout params from a container.
   */
  @NonNull
  public static ViewRedPocketNoticeDanmukBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedPocketNoticeDanmukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always done separately below. When `attachToParent` is true, the parent must be non-null, or
    // `addView` throws `NullPointerException`.
    View root = inflater.inflate(R.layout.view_red_pocket_notice_danmuk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedPocketNoticeDanmukBinding bind(@NonNull View rootView) {
    // `id` is set before each lookup, so after a break out of the labelled block it still holds
    // the id of the view that was missing.
    int id;
    // Each lookup breaks out of this block on null. Only when all six views are found does it
    // return; any break falls through to the throw below.
    missingId: {
      id = R.id.ivAnd;
      ImageView ivAnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAnd == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      return new ViewRedPocketNoticeDanmukBinding((ConstraintLayout) rootView, ivAnd, ivRedPacket,
          tvDesc1, tvDesc2, tvName, vLevelTag);
    }
    // Turns the numeric id into its full resource name for the message. For example, if only
    // `tvDesc2` was absent, the text names `tvDesc2` and `tvName` and `vLevelTag` were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
