/*
 * Wraps the commonlib_dialog_menu layout, whose root is a LinearLayout, in a typed holder for its
 * cancel button. inflate reads the layout and hands the root to bind. bind can also be called on a
 * view that is already inflated. It looks up each required child by ID and throws instead of
 * returning a holder if one is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class CommonlibDialogMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button menuCancelButton;

  private CommonlibDialogMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button menuCancelButton) {
    this.rootView = rootView;
    this.menuCancelButton = menuCancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonlibDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonlibDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is what bind needs. Attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.commonlib_dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonlibDialogMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path after the
    // block.
    missingId: {
      id = R.id.menu_cancel_button;
      Button menuCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (menuCancelButton == null) {
        break missingId;
      }

      return new CommonlibDialogMenuBinding((LinearLayout) rootView, menuCancelButton);
    }
    // Reached only through break, with id still holding the ID that was not found, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
