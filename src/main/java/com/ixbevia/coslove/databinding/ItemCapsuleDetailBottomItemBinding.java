/*
 * Wraps the item_capsule_detail_bottom_item layout, whose only required child is spacer. inflate
 * produces the root and calls bind, which verifies that spacer exists and casts the root to
 * FrameLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemCapsuleDetailBottomItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View spacer;

  private ItemCapsuleDetailBottomItemBinding(@NonNull FrameLayout rootView, @NonNull View spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleDetailBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleDetailBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens on the next lines and requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_capsule_detail_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleDetailBottomItemBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block or id variable: the id is fixed, so
    // the missing-view message is built directly from R.id.spacer.
    View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
    if (spacer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.spacer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's top view is not a FrameLayout.
    return new ItemCapsuleDetailBottomItemBinding((FrameLayout) rootView, spacer);
  }
}
