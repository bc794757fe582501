/*
 * Inflates or wraps the shatter_create_capsule_story layout and exposes its FrameLayout root plus
 * four child views as final fields. Both inflate overloads end in bind, which looks up each
 * required child by id and builds the binding only when all four are found; otherwise it throws,
 * naming the first id that is missing. The constructor is private, so these static methods are the
 * only way to get an instance.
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

public final class ShatterCreateCapsuleStoryBinding implements ViewBinding {
  /**
   * Handed back by getRoot; bind casts the given view to FrameLayout, so the layout's root element
   * must be one or the cast throws.
   */
  private final FrameLayout rootView;

  public final ConstraintLayout clStoryPanel;

  public final ImageView ivStory;

  public final LinearLayout llStoryBar;

  public final TextView tvStoryTittle;

  private ShatterCreateCapsuleStoryBinding(FrameLayout rootView,
      ConstraintLayout clStoryPanel, ImageView ivStory, LinearLayout llStoryBar,
      TextView tvStoryTittle) {
    this.rootView = rootView;
    this.clStoryPanel = clStoryPanel;
    this.ivStory = ivStory;
    this.llStoryBar = llStoryBar;
    this.tvStoryTittle = tvStoryTittle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateCapsuleStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateCapsuleStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params, and attaching is done
    // by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shatter_create_capsule_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateCapsuleStoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first null, e.g. if ivStory is absent, id still
    // holds R.id.ivStory at the break and llStoryBar and tvStoryTittle are never searched.
    missingId: {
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

      id = R.id.tvStoryTittle;
      TextView tvStoryTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTittle == null) {
        break missingId;
      }

      return new ShatterCreateCapsuleStoryBinding((FrameLayout) rootView, clStoryPanel, ivStory,
          llStoryBar, tvStoryTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
