/*
 * Holds typed references to the four child views of the dialog_intimacy_open layout under a
 * FrameLayout root. inflate builds the layout and hands its root to bind, which looks the children
 * up in order and throws a NullPointerException naming the first absent id. Otherwise it stores
 * every view in a final field through the private constructor.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogIntimacyOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so only View methods, such as setting a click listener, are available
   * without a cast.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Only bound here; nothing in this class loads or starts an animation on it.
   */
  @NonNull
  public final SVGAImageView ivImg;

  @NonNull
  public final TextView tvClock;

  private DialogIntimacyOpenBinding(@NonNull FrameLayout rootView, @NonNull View btnClose,
      @NonNull ConstraintLayout clRoot, @NonNull SVGAImageView ivImg, @NonNull TextView tvClock) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clRoot = clRoot;
    this.ivImg = ivImg;
    this.tvClock = tvClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root. parent, if given, supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_intimacy_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyOpenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // A break leaves id on the first view not found. For instance, a missing tv_clock is reported
    // after the three lookups before it succeed.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_img;
      SVGAImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new DialogIntimacyOpenBinding((FrameLayout) rootView, btnClose, clRoot, ivImg,
          tvClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
