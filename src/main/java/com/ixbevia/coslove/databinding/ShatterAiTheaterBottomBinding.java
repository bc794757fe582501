/*
 * Wraps a layout made of a single FrameLayout. bind takes the root itself as bottomLayout, so no
 * child lookup can fail, and bottomLayout and getRoot always return the same view.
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

public final class ShatterAiTheaterBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  private ShatterAiTheaterBottomBinding(@NonNull FrameLayout rootView,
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
  public static ShatterAiTheaterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiTheaterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_theater_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiTheaterBottomBinding bind(@NonNull View rootView) {
    // Checks for a null root despite the NonNull annotation, failing with the message rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    FrameLayout bottomLayout = (FrameLayout) rootView;

    return new ShatterAiTheaterBottomBinding((FrameLayout) rootView, bottomLayout);
  }
}
