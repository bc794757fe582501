/*
 * Wraps the item_capsule_detail_top_item layout, which exposes no child views, only its
 * FrameLayout root. inflate produces the root and calls bind, which null-checks and casts it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class ItemCapsuleDetailTopItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCapsuleDetailTopItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleDetailTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleDetailTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_capsule_detail_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleDetailTopItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place bind rejects a null root. The
    // message is the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a FrameLayout.
    return new ItemCapsuleDetailTopItemBinding((FrameLayout) rootView);
  }
}
