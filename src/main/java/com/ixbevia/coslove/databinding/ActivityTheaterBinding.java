/*
 * Binds the activity_theater layout, whose root must be a FixedRelativeLayout, and exposes its one
 * required child, flContent. inflate hands the root to bind, which throws unless flContent is
 * found under it, so any instance returned has both references set.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FixedRelativeLayout;

public final class ActivityTheaterBinding implements ViewBinding {
  @NonNull
  private final FixedRelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityTheaterBinding(@NonNull FixedRelativeLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FixedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTheaterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold flContent when the break is taken, so the exception
    // always reports flContent.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FixedRelativeLayout.
      return new ActivityTheaterBinding((FixedRelativeLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
