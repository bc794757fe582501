/*
 * Wraps the root of the dialog_firt_draw_card layout, which exposes no child views. inflate builds
 * the tree and hands its root to bind, whose only checks are a null test and the cast to
 * ConstraintLayout.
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

public final class DialogFirtDrawCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogFirtDrawCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirtDrawCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirtDrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout params are resolved against it. Attaching happens
    // through addView below, so the method returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_firt_draw_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirtDrawCardBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so null is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFirtDrawCardBinding((ConstraintLayout) rootView);
  }
}
