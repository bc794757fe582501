/*
 * Binds the layout_chat_mode_switch views to typed final fields. inflate builds the tree and calls
 * bind, which looks up iv_arrow, iv_mode, ll_content and svga by id. It takes the ConstraintLayout
 * root itself as llRoot and throws a NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutChatModeSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final SVGAImageView svga;

  /**
   * Stores references only; bind guarantees that none is null.
   */
  private LayoutChatModeSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivMode, @NonNull LinearLayout llContent, @NonNull ConstraintLayout llRoot,
      @NonNull SVGAImageView svga) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivMode = ivMode;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.svga = svga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static LayoutChatModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatModeSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Ids here are snake case, so iv_arrow feeds the field ivArrow; a view with the id but
      // another class throws ClassCastException on assignment.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after three lookups
      // have passed, rather than the missing-view exception.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      return new LayoutChatModeSwitchBinding((ConstraintLayout) rootView, ivArrow, ivMode,
          llContent, llRoot, svga);
    }
    // If svga is absent, id holds R.id.svga and the message names it in package:id/svga form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
