/*
 * Wraps the base dialog layout, whose root is a DialogLayout and which exposes no child views, so
 * the binding is just that typed root.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.base.dialog.DialogLayout;

public final class LayoutBaseDialogBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  private LayoutBaseDialogBinding(@NonNull DialogLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseDialogBinding bind(@NonNull View rootView) {
    // Guards against a null view at runtime, where the NonNull annotation gives no check; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups; a root of any other type makes this cast throw
    // ClassCastException.
    return new LayoutBaseDialogBinding((DialogLayout) rootView);
  }
}
