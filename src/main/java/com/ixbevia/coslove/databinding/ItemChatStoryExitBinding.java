/*
 * Wraps the item_chat_story_exit layout, a FrameLayout with a capsule button, a title and a
 * description. Both inflate overloads funnel into bind through an unattached inflation. bind
 * resolves each TextView by id and constructs the holder only when all three are found. Otherwise
 * it throws with the resource name of the first missing one.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatStoryExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCapsule;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView storyDesc;

  @NonNull
  public final TextView storyTitle;

  private ItemChatStoryExitBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCapsule,
      @NonNull FrameLayout rootLayout, @NonNull TextView storyDesc,
      @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.btnCapsule = btnCapsule;
    this.rootLayout = rootLayout;
    this.storyDesc = storyDesc;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatStoryExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller decides where and how the root is attached
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatStoryExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_story_exit, parent, false);
    // With attachToParent true, parent must be non-null, because the inflater was told not to
    // attach and the view is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStoryExitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order is btnCapsule, storyDesc, then storyTitle; the first gap ends the block.
      id = R.id.btnCapsule;
      TextView btnCapsule = ViewBindings.findChildViewById(rootView, id);
      if (btnCapsule == null) {
        break missingId;
      }

      // rootLayout is the root cast to FrameLayout and the same object getRoot() returns; a root
      // of another type throws ClassCastException once btnCapsule has been found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.storyDesc;
      TextView storyDesc = ViewBindings.findChildViewById(rootView, id);
      if (storyDesc == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      return new ItemChatStoryExitBinding((FrameLayout) rootView, btnCapsule, rootLayout, storyDesc,
          storyTitle);
    }
    // id keeps the last assigned lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
