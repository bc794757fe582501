/*
 * Wraps the root of the item_tag_group_footer layout, which has no child views bound by id, so
 * bind does no lookups and the binding exposes only getRoot.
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

public final class ItemTagGroupFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemTagGroupFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGroupFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ItemTagGroupFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_group_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGroupFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; past this check, the only failure left is
    // the cast below, when the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTagGroupFooterBinding((ConstraintLayout) rootView);
  }
}
