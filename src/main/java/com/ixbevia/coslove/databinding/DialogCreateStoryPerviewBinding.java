/*
 * Binds the dialog_create_story_perview layout, whose FrameLayout root holds one ImageView, to
 * typed fields. inflate inflates the layout and passes the root to bind, which requires the iv_img
 * child and throws if it is missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogCreateStoryPerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same object as rootView. It is taken by casting the root, because the child lookup searches
   * only below it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private DialogCreateStoryPerviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateStoryPerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateStoryPerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root. parent only
    // lends layout params, and attachToParent adds the root by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_create_story_perview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateStoryPerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The constructor call below
      // casts it the same way.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogCreateStoryPerviewBinding((FrameLayout) rootView, ivImg, rootLayout);
    }
    // Reached only through a break, so id still holds iv_img, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
