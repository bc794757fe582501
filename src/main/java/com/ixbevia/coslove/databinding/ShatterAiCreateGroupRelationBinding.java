/*
 * Wraps the shatter_ai_create_group_relation layout: a LinearLayout root containing a LinearLayout
 * kept as btnAddRelation and a RecyclerView. Callers inflate through either overload or call bind
 * on an existing view, and both paths end in bind, which finds btn_add_relation first and
 * rv_relation second. If either lookup fails, the constructor is skipped and an exception names
 * the missing ID.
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

public final class ShatterAiCreateGroupRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddRelation;

  @NonNull
  public final RecyclerView rvRelation;

  private ShatterAiCreateGroupRelationBinding(@NonNull LinearLayout rootView,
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
  public static ShatterAiCreateGroupRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's own layout attributes are not turned into layout parameters
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiCreateGroupRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_ai_create_group_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiCreateGroupRelationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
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

      // The root is cast to LinearLayout only after both children are found, and a different root
      // type throws ClassCastException.
      return new ShatterAiCreateGroupRelationBinding((LinearLayout) rootView, btnAddRelation,
          rvRelation);
    }
    // id still holds the value of the lookup that failed, and getResourceName expands it to a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
