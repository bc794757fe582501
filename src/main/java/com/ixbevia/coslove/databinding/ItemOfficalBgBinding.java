/*
 * Wraps the item_offical_bg layout in three typed child views. inflate builds the tree and passes
 * its root to bind, which looks up each child by ID and builds the binding.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * Fields are non-null and fixed once bind returns. The root ConstraintLayout is reached through
 * getRoot.
 */
public final class ItemOfficalBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cb;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckIt;

  private ItemOfficalBgBinding(@NonNull ConstraintLayout rootView, @NonNull View cb,
      @NonNull ImageView ivBg, @NonNull ImageView ivCheckIt) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivBg = ivBg;
    this.ivCheckIt = ivCheckIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficalBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficalBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the layout root, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.item_offical_bg, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficalBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so a break reports the first child not found and skips the
    // rest.
    missingId: {
      id = R.id.cb;
      // Typed as plain View, so any view class with this ID passes. It matches descendants only,
      // never the root.
      View cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCheckIt;
      ImageView ivCheckIt = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIt == null) {
        break missingId;
      }

      // Runs after all three lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemOfficalBgBinding((ConstraintLayout) rootView, cb, ivBg, ivCheckIt);
    }
    // Gives the full resource name, for example one ending in ":id/ivBg" when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
