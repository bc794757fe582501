/*
 * Binds the item_tag_group layout, a ConstraintLayout root with one required text child,
 * tvClassifyName. Both inflate overloads build the tree and delegate to bind, which looks up that
 * child and either builds the binding or throws a NullPointerException naming the missing id.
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

public final class ItemTagGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by bind below the root; a binding only exists once this lookup has succeeded.
   */
  @NonNull
  public final TextView tvClassifyName;

  private ItemTagGroupBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only for layout params; attaching is done by hand afterwards
   * and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break always reports tvClassifyName.
    missingId: {
      id = R.id.tvClassifyName;
      TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ItemTagGroupBinding((ConstraintLayout) rootView, tvClassifyName);
    }
    // The resource name, of the form package:id/tvClassifyName, makes the message readable instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
