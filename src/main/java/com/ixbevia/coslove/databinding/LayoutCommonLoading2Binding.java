/*
 * Binds the layout_common_loading2 tree, whose ConstraintLayout root also serves as the cslRoot
 * field, to two image views and a tip text view. Either inflate overload leads to bind, which
 * looks up the three children in order and throws on the first one that is missing. Once built,
 * the binding keeps the same views for its whole life.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutCommonLoading2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and the value returned by getRoot(). bind assigns it from
   * the root directly and does not search for it.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ShapeableImageView loadingBg;

  @NonNull
  public final ShapeableImageView sivLoading;

  @NonNull
  public final TextView tvTip;

  private LayoutCommonLoading2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull ShapeableImageView loadingBg,
      @NonNull ShapeableImageView sivLoading, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.loadingBg = loadingBg;
    this.sivLoading = sivLoading;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters while inflating. Adding the view to the parent
    // happens on the next line, and only when asked for, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_common_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLoading2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before any missing child can be reported.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      // The order loading_bg, siv_loading, tv_tip decides which ID appears in the error. With
      // siv_loading and tv_tip both missing, the message names siv_loading.
      id = R.id.loading_bg;
      ShapeableImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.siv_loading;
      ShapeableImageView sivLoading = ViewBindings.findChildViewById(rootView, id);
      if (sivLoading == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutCommonLoading2Binding((ConstraintLayout) rootView, cslRoot, loadingBg,
          sivLoading, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName in package:type/entry form, for
    // example ending in id/tv_tip when that child is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
