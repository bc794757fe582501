/*
 * Binds the item_tag_group_tittle_search layout, a ConstraintLayout root with one required text
 * child, tvTittle. Either inflate overload creates the tree and hands the root to bind, which
 * looks up tvTittle and returns a binding holding both views, or throws a NullPointerException
 * with the missing id's name.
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

public final class ItemTagGroupTittleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Present only after bind's lookup succeeded, so it is never null in a constructed binding.
   */
  @NonNull
  public final TextView tvTittle;

  private ItemTagGroupTittleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGroupTittleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach flag passed to the inflater stays false so parent only shapes layout params; when
   * attachToParent is true the root is added by hand, which needs a non-null parent.
   */
  @NonNull
  public static ItemTagGroupTittleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_group_tittle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGroupTittleSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single lookup, so a break here can only carry the tvTittle id.
    missingId: {
      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; otherwise a ClassCastException is raised instead
      // of the missing-view error.
      return new ItemTagGroupTittleSearchBinding((ConstraintLayout) rootView, tvTittle);
    }
    // The resource name, of the form package:id/tvTittle, is what ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
