/*
 * Gives typed access to the shatter_ai_create_group_prologue layout: a LinearLayout root holding a
 * LinearLayout stored as btnAddPrologue and a RecyclerView. inflate creates the view tree and
 * hands it to bind, which looks up the two children in order and constructs the instance only when
 * both exist. If either is absent, bind throws instead of returning a partly filled object.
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

public final class ShatterAiCreateGroupPrologueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddPrologue;

  @NonNull
  public final RecyclerView rvPrologue;

  private ShatterAiCreateGroupPrologueBinding(@NonNull LinearLayout rootView,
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
  public static ShatterAiCreateGroupPrologueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiCreateGroupPrologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the inflated root itself; passing parent
    // still lets its LayoutParams type be used for the root's layout attributes.
    View root = inflater.inflate(R.layout.shatter_ai_create_group_prologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiCreateGroupPrologueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_add_prologue;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this ID throws ClassCastException instead of returning null.
      LinearLayout btnAddPrologue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrologue == null) {
        break missingId;
      }

      id = R.id.rv_prologue;
      RecyclerView rvPrologue = ViewBindings.findChildViewById(rootView, id);
      if (rvPrologue == null) {
        break missingId;
      }

      return new ShatterAiCreateGroupPrologueBinding((LinearLayout) rootView, btnAddPrologue,
          rvPrologue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
