/*
 * Binds the views of the layout_search_group_empty layout (two image views and a text view under a
 * ConstraintLayout root) to final fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and creates an instance only when
 * all three are found, so a returned binding never holds a null field.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutSearchGroupEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchNo;

  @NonNull
  public final TextView tvSearchCreate;

  @NonNull
  public final ImageView tvSearchNo;

  private LayoutSearchGroupEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchNo, @NonNull TextView tvSearchCreate,
      @NonNull ImageView tvSearchNo) {
    this.rootView = rootView;
    this.ivSearchNo = ivSearchNo;
    this.tvSearchCreate = tvSearchCreate;
    this.tvSearchNo = tvSearchNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_group_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchGroupEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that failed. For
    // example, with ivSearchNo found but tvSearchCreate absent, the exception names tvSearchCreate
    // and tvSearchNo is never searched.
    missingId: {
      id = R.id.ivSearchNo;
      ImageView ivSearchNo = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchNo == null) {
        break missingId;
      }

      id = R.id.tvSearchCreate;
      TextView tvSearchCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCreate == null) {
        break missingId;
      }

      id = R.id.tvSearchNo;
      ImageView tvSearchNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new LayoutSearchGroupEmptyBinding((ConstraintLayout) rootView, ivSearchNo,
          tvSearchCreate, tvSearchNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
