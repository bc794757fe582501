/*
 * Wraps the view tree inflated from the dialog_browser layout, holding its ConstraintLayout root
 * and the one FrameLayout child it exposes. Both inflate overloads end in bind, and bind can also
 * be called directly on a tree that already exists. bind looks the child up and throws if it is
 * absent.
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

public final class DialogBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flH5Container;

  private DialogBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flH5Container) {
    this.rootView = rootView;
    this.flH5Container = flH5Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so the inflater returns the layout's own root for bind,
    // with the parent only supplying layout parameters. The explicit addView below does the
    // attaching, and passing true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.flH5Container;
      FrameLayout flH5Container = ViewBindings.findChildViewById(rootView, id);
      if (flH5Container == null) {
        break missingId;
      }

      return new DialogBrowserBinding((ConstraintLayout) rootView, flH5Container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
