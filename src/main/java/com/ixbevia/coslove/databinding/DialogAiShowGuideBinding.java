/*
 * Binds the dialog_ai_show_guide layout, whose ConstraintLayout root contains a RelativeLayout and
 * four ImageViews. inflate inflates the layout and hands the root to bind, which resolves the five
 * children by id. bind either returns a fully populated binding or throws naming the first child
 * that is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiShowGuideBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, exposed only through getRoot, since no child lookup covers the root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final ImageView ivGuideBottom;

  @NonNull
  public final ImageView ivGuideBtn;

  @NonNull
  public final ImageView ivGuideText;

  @NonNull
  public final ImageView ivGuideTop;

  private DialogAiShowGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout guideLayout, @NonNull ImageView ivGuideBottom,
      @NonNull ImageView ivGuideBtn, @NonNull ImageView ivGuideText,
      @NonNull ImageView ivGuideTop) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.ivGuideBottom = ivGuideBottom;
    this.ivGuideBtn = ivGuideBtn;
    this.ivGuideText = ivGuideText;
    this.ivGuideTop = ivGuideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static DialogAiShowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets its layout params apply to the root. The root is attached by addView
   * only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogAiShowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_show_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is guideLayout, ivGuideBottom, ivGuideBtn, ivGuideText, ivGuideTop, and the first
   * null result stops the search.
   */
  @NonNull
  public static DialogAiShowGuideBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideLayout;
      RelativeLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.ivGuideBottom;
      ImageView ivGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBottom == null) {
        break missingId;
      }

      id = R.id.ivGuideBtn;
      ImageView ivGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBtn == null) {
        break missingId;
      }

      id = R.id.ivGuideText;
      ImageView ivGuideText = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideText == null) {
        break missingId;
      }

      id = R.id.ivGuideTop;
      ImageView ivGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTop == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new DialogAiShowGuideBinding((ConstraintLayout) rootView, guideLayout, ivGuideBottom,
          ivGuideBtn, ivGuideText, ivGuideTop);
    }
    // getResourceName converts the id kept from the failed lookup into a readable resource name.
    // The NullPointerException carries that name so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
