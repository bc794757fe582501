/*
 * Holds typed references to the views of the item_capsule_comment_empty layout: a FrameLayout
 * root, two ImageViews and a RelativeLayout. Callers can call inflate, which builds the layout and
 * passes its root to bind, or they can call bind on a view that is already inflated. Either way,
 * bind must find every required child, or it throws before any binding object exists. The root is
 * cast to FrameLayout, so the layout's top element must be one.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemCapsuleCommentEmptyBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyCommentLogo;

  @NonNull
  public final ImageView emptyGoComment;

  @NonNull
  public final RelativeLayout rootLayout;

  private ItemCapsuleCommentEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emptyCommentLogo, @NonNull ImageView emptyGoComment,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.emptyCommentLogo = emptyCommentLogo;
    this.emptyGoComment = emptyGoComment;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced to false, so the inflater only takes layout params
    // from parent and attaching is done on the next lines. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_capsule_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleCommentEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order and id is overwritten before each one, so on failure id
      // names the first missing view. For example, if emptyCommentLogo is found but emptyGoComment
      // is absent, the message carries the resource name of emptyGoComment.
      id = R.id.emptyCommentLogo;
      ImageView emptyCommentLogo = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentLogo == null) {
        break missingId;
      }

      id = R.id.emptyGoComment;
      ImageView emptyGoComment = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoComment == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ItemCapsuleCommentEmptyBinding((FrameLayout) rootView, emptyCommentLogo,
          emptyGoComment, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
