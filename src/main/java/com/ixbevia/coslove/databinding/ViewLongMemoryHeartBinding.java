/*
 * Binds the single ivHeart ImageView of the view_long_memory_heart layout to a holder whose root
 * is a ConstraintLayout. inflate creates the layout and passes it to bind. bind returns the holder
 * when ivHeart is found and otherwise throws a NullPointerException naming that ID.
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

public final class ViewLongMemoryHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeart;

  private ViewLongMemoryHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeart) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLongMemoryHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLongMemoryHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the addView below attaches the root when asked and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_long_memory_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLongMemoryHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewLongMemoryHeartBinding((ConstraintLayout) rootView, ivHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
