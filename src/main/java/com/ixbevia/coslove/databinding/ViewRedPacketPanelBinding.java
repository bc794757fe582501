/*
 * Wraps the view_red_packet_panel layout, exposing the root ConstraintLayout and its flPanel
 * FrameLayout. The inflate overloads build the tree and pass it to bind, which resolves flPanel
 * once and stores it with the cast root. A layout without flPanel makes bind throw a
 * NullPointerException that carries flPanel's resource name.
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

public final class ViewRedPacketPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPanel;

  private ViewRedPacketPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPanel) {
    this.rootView = rootView;
    this.flPanel = flPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedPacketPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedPacketPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached below. A null parent
    // therefore works only with attachToParent false.
    View root = inflater.inflate(R.layout.view_red_packet_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedPacketPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the null check skip the return while id still equals R.id.flPanel, so
    // the message reports that view.
    missingId: {
      id = R.id.flPanel;
      FrameLayout flPanel = ViewBindings.findChildViewById(rootView, id);
      if (flPanel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with a
      // ClassCastException.
      return new ViewRedPacketPanelBinding((ConstraintLayout) rootView, flPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
