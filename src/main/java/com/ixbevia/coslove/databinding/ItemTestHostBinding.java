/*
 * Binds the item_test_host layout, a RelativeLayout root with one required text child, hostName.
 * inflate builds the tree and passes its root to bind, which looks up hostName and either
 * constructs the binding or throws a NullPointerException with the id's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemTestHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned only after a successful lookup in bind, so it is non-null in any instance.
   */
  @NonNull
  public final TextView hostName;

  private ItemTestHostBinding(@NonNull RelativeLayout rootView, @NonNull TextView hostName) {
    this.rootView = rootView;
    this.hostName = hostName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attachToParent true adds the root by hand
   * and needs a non-null parent.
   */
  @NonNull
  public static ItemTestHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A single lookup, so a break always reports hostName.
    missingId: {
      id = R.id.hostName;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; another root type throws a
      // ClassCastException.
      return new ItemTestHostBinding((RelativeLayout) rootView, hostName);
    }
    // The message carries the resource name, of the form package:id/hostName, instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
