/*
 * Binds the layout_search_loading layout (two ShapeableImageViews and a TextView under a
 * ConstraintLayout root) to final fields. Both inflate overloads delegate to bind. bind takes the
 * root itself as cslRoot, then checks three children by id in order. The first one that is missing
 * ends the lookup with a NullPointerException naming it, so any instance that is built has every
 * field set.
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

public final class LayoutSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ShapeableImageView loadingBg;

  @NonNull
  public final ShapeableImageView sivLoading;

  @NonNull
  public final TextView tvTip;

  private LayoutSearchLoadingBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to below and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as cslRoot, so no lookup or null check is needed. The cast throws
      // ClassCastException before any child is searched if the root is not a ConstraintLayout.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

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

      // This is the last check. If loading_bg and siv_loading were found but tv_tip is absent, id
      // still holds R.id.tv_tip, and the message below names it.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutSearchLoadingBinding((ConstraintLayout) rootView, cslRoot, loadingBg,
          sivLoading, tvTip);
    }
    // getResourceName turns the saved id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
