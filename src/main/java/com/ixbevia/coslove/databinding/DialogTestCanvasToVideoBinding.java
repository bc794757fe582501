/*
 * Gives typed access to the dialog_test_canvas_to_video layout, whose only bound view is its
 * ConstraintLayout root. The inflate overloads inflate that layout and pass the root to bind,
 * which does no child lookups and so never fails on a missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class DialogTestCanvasToVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  private DialogTestCanvasToVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestCanvasToVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestCanvasToVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_test_canvas_to_video, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestCanvasToVideoBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clRoot is the root itself, not a child; the cast needs the root to be a ConstraintLayout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    return new DialogTestCanvasToVideoBinding((ConstraintLayout) rootView, clRoot);
  }
}
