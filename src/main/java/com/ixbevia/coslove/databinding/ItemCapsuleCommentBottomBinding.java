/*
 * Binds the item_capsule_comment_bottom layout, whose FrameLayout root contains a RelativeLayout
 * descendant with the id rootLayout. The binding exposes the outer FrameLayout through getRoot and
 * the inner view as rootLayout.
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

public final class ItemCapsuleCommentBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its name this is a descendant found by id, not the view returned by getRoot; code that
   * needs the view to add to a container should use getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemCapsuleCommentBottomBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root rather than parent; set
    // attachToParent only with a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_capsule_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleCommentBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved by searching below the FrameLayout. If the rootLayout id sat on the root view
      // itself, this lookup would return null.
      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ItemCapsuleCommentBottomBinding((FrameLayout) rootView, rootLayout);
    }
    // Reached only when rootLayout is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
