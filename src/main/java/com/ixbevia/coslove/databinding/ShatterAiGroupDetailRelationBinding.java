/*
 * Exposes the btnAddRelation row and the rvRelation list of one inflated layout as typed fields,
 * with the LinearLayout root behind getRoot. Every creation path goes through bind, which checks
 * both children before constructing.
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

public final class ShatterAiGroupDetailRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddRelation;

  @NonNull
  public final RecyclerView rvRelation;

  private ShatterAiGroupDetailRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddRelation, @NonNull RecyclerView rvRelation) {
    this.rootView = rootView;
    this.btnAddRelation = btnAddRelation;
    this.rvRelation = rvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupDetailRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is inflated without container layout params and
    // added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupDetailRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params, because attach is false
    // here. Attaching happens in addView, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.shatter_ai_group_detail_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupDetailRelationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving id pointing at it. The
    // constructor call then also needs the root to be a LinearLayout.
    missingId: {
      id = R.id.btn_add_relation;
      LinearLayout btnAddRelation = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRelation == null) {
        break missingId;
      }

      id = R.id.rv_relation;
      RecyclerView rvRelation = ViewBindings.findChildViewById(rootView, id);
      if (rvRelation == null) {
        break missingId;
      }

      return new ShatterAiGroupDetailRelationBinding((LinearLayout) rootView, btnAddRelation,
          rvRelation);
    }
    // The numeric id becomes a package:type/name string, so the message identifies the missing
    // child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
