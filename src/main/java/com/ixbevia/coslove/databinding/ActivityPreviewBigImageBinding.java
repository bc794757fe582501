/*
 * Binds the activity_preview_big_image layout, a ConstraintLayout root holding one ZoomImageView.
 * inflate builds the tree and passes its root to bind, which requires that single view and throws
 * naming its id if it is missing.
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
import com.ixbevia.coslove.widget.ZoomImageView;

public final class ActivityPreviewBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed; it must be a ZoomImageView or a subclass.
   */
  @NonNull
  public final ZoomImageView vCrop;

  private ActivityPreviewBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomImageView vCrop) {
    this.rootView = rootView;
    this.vCrop = vCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so root is its own ConstraintLayout; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_preview_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBigImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vCrop;
      // A view of another class under vCrop throws ClassCastException on assignment rather than
      // counting as missing.
      ZoomImageView vCrop = ViewBindings.findChildViewById(rootView, id);
      if (vCrop == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root and runs only after vCrop is found.
      return new ActivityPreviewBigImageBinding((ConstraintLayout) rootView, vCrop);
    }
    // With one lookup, id can only be vCrop here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
