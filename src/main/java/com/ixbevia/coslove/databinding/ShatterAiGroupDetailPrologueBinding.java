/*
 * Holds typed references to the btnAddPrologue row and the rvPrologue list of one inflated layout,
 * with the LinearLayout root behind getRoot. Both inflate overloads delegate to bind, which throws
 * instead of building a partial binding.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterAiGroupDetailPrologueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddPrologue;

  @NonNull
  public final RecyclerView rvPrologue;

  private ShatterAiGroupDetailPrologueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddPrologue, @NonNull RecyclerView rvPrologue) {
    this.rootView = rootView;
    this.btnAddPrologue = btnAddPrologue;
    this.rvPrologue = rvPrologue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupDetailPrologueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupDetailPrologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // params. The addView below attaches only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_group_detail_prologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupDetailPrologueBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the last id assigned. If rv_prologue is missing, the exception names it; if
    // btn_add_prologue is missing, the search stops before rv_prologue is tried.
    missingId: {
      id = R.id.btn_add_prologue;
      LinearLayout btnAddPrologue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrologue == null) {
        break missingId;
      }

      id = R.id.rv_prologue;
      RecyclerView rvPrologue = ViewBindings.findChildViewById(rootView, id);
      if (rvPrologue == null) {
        break missingId;
      }

      return new ShatterAiGroupDetailPrologueBinding((LinearLayout) rootView, btnAddPrologue,
          rvPrologue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
