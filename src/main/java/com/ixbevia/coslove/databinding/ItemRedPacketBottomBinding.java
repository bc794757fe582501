/*
 * Wraps the item_red_packet_bottom layout, whose FrameLayout root is its only bound view; bind
 * rejects null and casts, with no child lookups.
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

public final class ItemRedPacketBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRedPacketBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets parent-type LayoutParams; if attachToParent is
    // true, it is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_red_packet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketBottomBinding bind(@NonNull View rootView) {
    // This is the only guard against null, because casting null would succeed and leave getRoot
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ItemRedPacketBottomBinding((FrameLayout) rootView);
  }
}
