/*
 * Binds the inspiration pop-up layout and exposes a close button image, a content image and a
 * title text under a FrameLayout root. The inflate overloads lead into bind, which finds the three
 * children in order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutInspirationPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView popTitle;

  private LayoutInspirationPopBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView image, @NonNull TextView popTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.image = image;
    this.popTitle = popTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInspirationPopBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root stays unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInspirationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.layout_inspiration_pop, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInspirationPopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // With both btnClose and popTitle absent, this order makes the error report btnClose.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.popTitle;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three lookups
      // succeeded.
      return new LayoutInspirationPopBinding((FrameLayout) rootView, btnClose, image, popTitle);
    }
    // id is the value set right before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
