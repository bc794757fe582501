/*
 * Binds the private-chat guide layout and exposes four ImageView children and a ConstraintLayout
 * root. Both inflate overloads lead into bind, which finds each child by id and only then builds
 * the binding, so a returned instance never carries a null view. A missing child instead raises
 * NullPointerException naming its resource id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutGuidePrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView text2;

  @NonNull
  public final ImageView text3;

  private LayoutGuidePrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEnter, @NonNull ImageView btnSetting, @NonNull ImageView text2,
      @NonNull ImageView text3) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnSetting = btnSetting;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_guide_private_chat, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePrivateChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if btnSetting and text3 are both missing,
      // the message names btnSetting.
      id = R.id.btnEnter;
      ImageView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.text2;
      ImageView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      ImageView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups succeeded.
      return new LayoutGuidePrivateChatBinding((ConstraintLayout) rootView, btnEnter, btnSetting,
          text2, text3);
    }
    // id holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
