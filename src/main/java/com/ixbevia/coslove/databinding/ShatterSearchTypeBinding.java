/*
 * Binds the shatter_search_type layout, rooted at a FrameLayout, to nine typed views:
 * classification and sort panels with their RecyclerViews, a bottom bar with apply and reset
 * texts, and the root itself as flType. inflate builds the tree and delegates to bind. bind
 * resolves the children by ID and either builds the holder or throws a NullPointerException naming
 * the first missing ID. Field names are camelCase forms of the IDs, so R.id.rv_sort becomes
 * rvSort.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterSearchTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clClassification;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSort;

  /**
   * Holds the same object as rootView, since bind assigns it from the root by a cast.
   */
  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final RecyclerView rvClassification;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvReset;

  private ShatterSearchTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clClassification, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clSort, @NonNull FrameLayout flType,
      @NonNull LinearLayout llBottomBar, @NonNull RecyclerView rvClassification,
      @NonNull RecyclerView rvSort, @NonNull TextView tvApply, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.clClassification = clClassification;
    this.clContent = clContent;
    this.clSort = clSort;
    this.flType = flType;
    this.llBottomBar = llBottomBar;
    this.rvClassification = rvClassification;
    this.rvSort = rvSort;
    this.tvApply = tvApply;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true, addView does, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterSearchTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup updates id first so a break leaves the failing ID in id. For example, if rv_sort
    // is missing, the check after it breaks and R.id.rv_sort is reported.
    missingId: {
      id = R.id.cl_classification;
      ConstraintLayout clClassification = ViewBindings.findChildViewById(rootView, id);
      if (clClassification == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_sort;
      ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // the root. id is not touched here, so this step never changes which ID an error reports; a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout flType = (FrameLayout) rootView;

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_classification;
      RecyclerView rvClassification = ViewBindings.findChildViewById(rootView, id);
      if (rvClassification == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed.
      return new ShatterSearchTypeBinding((FrameLayout) rootView, clClassification, clContent,
          clSort, flType, llBottomBar, rvClassification, rvSort, tvApply, tvReset);
    }
    // getResourceName gives the package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
