/*
 * Wraps the shatter_story_bottom layout, whose root is a FrameLayout, so getRoot and bottomLayout
 * return the same view. inflate builds the tree, and bind only null-checks and casts the root,
 * without any child lookup.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class ShatterStoryBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  private ShatterStoryBottomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterStoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterStoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_story_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterStoryBottomBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and produce a holder with null fields, so this check throws
    // first with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bottomLayout is the root itself; a root of another type throws ClassCastException.
    FrameLayout bottomLayout = (FrameLayout) rootView;

    return new ShatterStoryBottomBinding((FrameLayout) rootView, bottomLayout);
  }
}
