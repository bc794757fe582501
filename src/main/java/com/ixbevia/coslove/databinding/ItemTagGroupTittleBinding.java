/*
 * Binds the item_tag_group_tittle layout, a ConstraintLayout root holding one required text child,
 * tvTittle. inflate builds the view tree and calls bind, which looks up tvTittle and either wraps
 * it with the root in a new binding or throws a NullPointerException naming the id.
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

public final class ItemTagGroupTittleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned only after bind found it below the root, so it is non-null in every instance.
   */
  @NonNull
  public final TextView tvTittle;

  private ItemTagGroupTittleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGroupTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to build layout params; attachToParent true adds the root
   * by hand and fails with a NullPointerException when parent is null.
   */
  @NonNull
  public static ItemTagGroupTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_group_tittle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGroupTittleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup, so a break always carries the tvTittle id.
    missingId: {
      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new ItemTagGroupTittleBinding((ConstraintLayout) rootView, tvTittle);
    }
    // Turns the id into its resource name, of the form package:id/tvTittle, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
