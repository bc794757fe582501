/*
 * Wraps the item_indicator_tab layout, whose root is a ConstraintLayout with two required child
 * views, one with the selected id and one with the unselected id. inflate creates the tree and
 * bind locates both children by id. The binding is constructed only when both are present.
 * Otherwise bind throws, naming the first child it could not find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemIndicatorTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vSelected;

  @NonNull
  public final View vUnselected;

  private ItemIndicatorTabBinding(@NonNull ConstraintLayout rootView, @NonNull View vSelected,
      @NonNull View vUnselected) {
    this.rootView = rootView;
    this.vSelected = vSelected;
    this.vUnselected = vUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root LayoutParams suited to that parent while
    // keeping the returned view the item root, which bind then casts.
    View root = inflater.inflate(R.layout.item_indicator_tab, parent, false);
    // A true flag with a null parent is outside this method's contract.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // vSelected is checked first. If both ids are absent, the error names vSelected.
      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.vUnselected;
      View vUnselected = ViewBindings.findChildViewById(rootView, id);
      if (vUnselected == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ItemIndicatorTabBinding((ConstraintLayout) rootView, vSelected, vUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
