/*
 * Binds the shatter_pop_vew layout, rooted at a ConstraintLayout, to a holder exposing one
 * LongMemoryPopView child. inflate builds the tree and bind checks that the popView ID exists
 * beneath the root, throwing a NullPointerException with its resource name if not.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LongMemoryPopView;

public final class ShatterPopVewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LongMemoryPopView popView;

  private ShatterPopVewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LongMemoryPopView popView) {
    this.rootView = rootView;
    this.popView = popView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterPopVewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterPopVewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shatter_pop_vew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterPopVewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by break only when the lookup returns null, so reaching the lines after it
    // always means popView was missing.
    missingId: {
      id = R.id.popView;
      LongMemoryPopView popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ShatterPopVewBinding((ConstraintLayout) rootView, popView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
