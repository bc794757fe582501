/*
 * Binds the layout_story_bottom_not_public layout, a RelativeLayout and two text views under a
 * FrameLayout root, to final fields. inflate hands the new root to bind. bind checks bottomLayout,
 * editStory and loadStory in that order and stops with a NullPointerException at the first one
 * absent, so any binding it returns has all three fields non-null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutStoryBottomNotPublicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView editStory;

  @NonNull
  public final TextView loadStory;

  private LayoutStoryBottomNotPublicBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView editStory,
      @NonNull TextView loadStory) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.editStory = editStory;
    this.loadStory = loadStory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryBottomNotPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryBottomNotPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; it must be non-null if attachToParent is true, since
    // addView is called on it below.
    View root = inflater.inflate(R.layout.layout_story_bottom_not_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryBottomNotPublicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress. If bottomLayout is found but editStory is not, the break
    // leaves R.id.editStory in id, the message names it, and loadStory is never searched.
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.editStory;
      TextView editStory = ViewBindings.findChildViewById(rootView, id);
      if (editStory == null) {
        break missingId;
      }

      id = R.id.loadStory;
      TextView loadStory = ViewBindings.findChildViewById(rootView, id);
      if (loadStory == null) {
        break missingId;
      }

      // Unlike the other layouts here, the root must be a FrameLayout; any other type throws
      // ClassCastException.
      return new LayoutStoryBottomNotPublicBinding((FrameLayout) rootView, bottomLayout, editStory,
          loadStory);
    }
    // The exception text is built from the resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
