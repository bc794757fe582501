/*
 * Binds the room_view_danmuk_panel layout, a ConstraintLayout root holding one FrameLayout, into a
 * holder. inflate builds the tree, and bind finds flShowDanmuk by ID or throws an exception naming
 * it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class RoomViewDanmukPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShowDanmuk;

  private RoomViewDanmukPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShowDanmuk) {
    this.rootView = rootView;
    this.flShowDanmuk = flShowDanmuk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewDanmukPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewDanmukPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_danmuk_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewDanmukPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flShowDanmuk;
      FrameLayout flShowDanmuk = ViewBindings.findChildViewById(rootView, id);
      if (flShowDanmuk == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a tree whose root has that
      // type. Anything else throws ClassCastException after the child lookup succeeds.
      return new RoomViewDanmukPanelBinding((ConstraintLayout) rootView, flShowDanmuk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
