/*
 * Inflates or wraps the shatter_create_capsule_story_chat layout and keeps its FrameLayout root
 * and five child views in final fields. Each inflate path passes through bind, which resolves
 * every child id in order and returns a binding only when none is missing, otherwise throwing with
 * the first missing id's resource name. The private constructor leaves inflate and bind as the
 * only entry points.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterCreateCapsuleStoryChatBinding implements ViewBinding {
  /**
   * Returned from getRoot; set from the view given to bind, cast to FrameLayout, so any other root
   * type throws ClassCastException there.
   */
  private final FrameLayout rootView;

  public final ImageView aiGroupIcon;

  public final ConstraintLayout clStoryPanel;

  public final ImageView ivStory;

  public final LinearLayout llStoryBar;

  public final TextView tvGroupTittle;

  private ShatterCreateCapsuleStoryChatBinding(FrameLayout rootView, ImageView aiGroupIcon,
      ConstraintLayout clStoryPanel, ImageView ivStory, LinearLayout llStoryBar,
      TextView tvGroupTittle) {
    this.rootView = rootView;
    this.aiGroupIcon = aiGroupIcon;
    this.clStoryPanel = clStoryPanel;
    this.ivStory = ivStory;
    this.llStoryBar = llStoryBar;
    this.tvGroupTittle = tvGroupTittle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateCapsuleStoryChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateCapsuleStoryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shatter_create_capsule_story_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateCapsuleStoryChatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // First check is aiGroupIcon, so a layout lacking it fails before clStoryPanel is looked up,
    // and the message names aiGroupIcon even if later views are missing too.
    missingId: {
      id = R.id.aiGroupIcon;
      ImageView aiGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiGroupIcon == null) {
        break missingId;
      }

      id = R.id.clStoryPanel;
      ConstraintLayout clStoryPanel = ViewBindings.findChildViewById(rootView, id);
      if (clStoryPanel == null) {
        break missingId;
      }

      id = R.id.ivStory;
      ImageView ivStory = ViewBindings.findChildViewById(rootView, id);
      if (ivStory == null) {
        break missingId;
      }

      id = R.id.llStoryBar;
      LinearLayout llStoryBar = ViewBindings.findChildViewById(rootView, id);
      if (llStoryBar == null) {
        break missingId;
      }

      id = R.id.tvGroupTittle;
      TextView tvGroupTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTittle == null) {
        break missingId;
      }

      return new ShatterCreateCapsuleStoryChatBinding((FrameLayout) rootView, aiGroupIcon,
          clStoryPanel, ivStory, llStoryBar, tvGroupTittle);
    }
    // Only reached by a break, when id holds the view that was not found; its name, not the bare
    // int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
