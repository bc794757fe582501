/*
 * Binds the item_appear_no_match layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class ItemAppearNoMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAppearNoMatchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppearNoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppearNoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appear_no_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With nothing to look up there is no missing-id path; the only checks are the explicit null
   * test and the ConstraintLayout cast.
   */
  @NonNull
  public static ItemAppearNoMatchBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this test the cast would accept null and
    // getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAppearNoMatchBinding((ConstraintLayout) rootView);
  }
}
