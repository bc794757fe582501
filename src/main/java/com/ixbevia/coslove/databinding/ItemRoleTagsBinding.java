/*
 * Binds the role tag item layout, a ConstraintLayout root holding a single TextView,
 * tvClassifyName. Each inflate method inflates R.layout.item_role_tags and passes the result to
 * bind, which looks up that one child and either builds the binding or throws a
 * NullPointerException naming the id.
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

public final class ItemRoleTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClassifyName;

  private ItemRoleTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClassifyName) {
    this.rootView = rootView;
    this.tvClassifyName = tvClassifyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; whether the view is attached is decided
    // by attachToParent just below.
    View root = inflater.inflate(R.layout.item_role_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleTagsBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure always reports R.id.tvClassifyName.
    int id;
    missingId: {
      id = R.id.tvClassifyName;
      TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws.
      return new ItemRoleTagsBinding((ConstraintLayout) rootView, tvClassifyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
