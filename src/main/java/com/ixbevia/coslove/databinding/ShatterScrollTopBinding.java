/*
 * Wraps the shatter_scroll_top layout, whose root is an ImageView, so getRoot and scrollTop return
 * the same view. bind does no child lookup; it only checks and casts the root.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class ShatterScrollTopBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView scrollTop;

  private ShatterScrollTopBinding(@NonNull ImageView rootView, @NonNull ImageView scrollTop) {
    this.rootView = rootView;
    this.scrollTop = scrollTop;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterScrollTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterScrollTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_scroll_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterScrollTopBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a holder with null fields would be
    // built; this fails early, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // scrollTop and rootView are one object; a root that is not an ImageView throws
    // ClassCastException.
    ImageView scrollTop = (ImageView) rootView;

    return new ShatterScrollTopBinding((ImageView) rootView, scrollTop);
  }
}
