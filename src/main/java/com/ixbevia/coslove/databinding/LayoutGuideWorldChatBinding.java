/*
 * Binds the world-chat guide layout and exposes five ImageView children under a RelativeLayout
 * root. The inflate overloads create the view tree and pass it to bind. bind looks up each child
 * in a fixed order, builds the binding only when all five are present, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutGuideWorldChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView text1;

  @NonNull
  public final ImageView text2;

  @NonNull
  public final ImageView text3;

  private LayoutGuideWorldChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEnter, @NonNull ImageView btnSetting, @NonNull ImageView text1,
      @NonNull ImageView text2, @NonNull ImageView text3) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnSetting = btnSetting;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideWorldChatBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideWorldChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params, and attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.layout_guide_world_chat, parent, false);
    if (attachToParent) {
      // This runs only for attachToParent true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideWorldChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks follow this order, so with text1 and text3 both absent the error reports text1.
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

      id = R.id.text1;
      ImageView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, and this is
      // reached only after every child lookup succeeded.
      return new LayoutGuideWorldChatBinding((RelativeLayout) rootView, btnEnter, btnSetting, text1,
          text2, text3);
    }
    // id is the last value assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
