/*
 * Binds a FrameLayout-rooted layout with a group icon, a story panel, a story image, a story bar
 * and a group title, and exposes each as a non-null field. Both inflate overloads lead to bind,
 * which looks the five views up in declaration order and builds the binding only if all of them
 * are present. The first missing view ends the search, and its resource name is used in a
 * NullPointerException.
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

public final class ShatterCreateCapsuleAiGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aiGroupIcon;

  @NonNull
  public final ConstraintLayout clStoryPanel;

  @NonNull
  public final ImageView ivStory;

  @NonNull
  public final LinearLayout llStoryBar;

  /**
   * The spelling matches the R.id.tvGroupTittle id that bind looks up, and the field keeps that
   * name.
   */
  @NonNull
  public final TextView tvGroupTittle;

  private ShatterCreateCapsuleAiGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView aiGroupIcon, @NonNull ConstraintLayout clStoryPanel,
      @NonNull ImageView ivStory, @NonNull LinearLayout llStoryBar,
      @NonNull TextView tvGroupTittle) {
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
  public static ShatterCreateCapsuleAiGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateCapsuleAiGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind receives the new root and not the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shatter_create_capsule_ai_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateCapsuleAiGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if aiGroupIcon and clStoryPanel resolve but ivStory is absent, id holds
    // R.id.ivStory at the break, and llStoryBar and tvGroupTittle are never searched.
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

      // Runs only after all five lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ShatterCreateCapsuleAiGroupBinding((FrameLayout) rootView, aiGroupIcon,
          clStoryPanel, ivStory, llStoryBar, tvGroupTittle);
    }
    // The full resource name of the last assigned id tells the caller which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
