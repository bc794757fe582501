/*
 * Binds the activity_pic_detail_preview layout to two views under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind, which requires both ids. The binding is built only
 * when both are found; otherwise bind throws naming the missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityPicDetailPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Plain View, so any class under topView is accepted.
   */
  @NonNull
  public final View topView;

  private ActivityPicDetailPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View topView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root equal to the layout's own view; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pic_detail_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicDetailPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id fragment_container is resolved only within this root, so views with the same id in
      // other layouts do not interfere.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Runs with both views present; the root must be a RelativeLayout, or the cast throws.
      return new ActivityPicDetailPreviewBinding((RelativeLayout) rootView, fragmentContainer,
          topView);
    }
    // Names the missing id, fragment_container or topView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
