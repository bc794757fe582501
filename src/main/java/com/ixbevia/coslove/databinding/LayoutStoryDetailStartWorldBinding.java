/*
 * Binds the layout_story_detail_start_world layout (two text views and a LinearLayout under a
 * RelativeLayout root) to final fields. Both inflate overloads end in bind. bind looks up
 * roleName, startWorld and startWorldLayout in that order and throws a NullPointerException naming
 * the first one not found, so every field of a returned binding is set.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutStoryDetailStartWorldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView startWorld;

  @NonNull
  public final LinearLayout startWorldLayout;

  private LayoutStoryDetailStartWorldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView roleName, @NonNull TextView startWorld,
      @NonNull LinearLayout startWorldLayout) {
    this.rootView = rootView;
    this.roleName = roleName;
    this.startWorld = startWorld;
    this.startWorldLayout = startWorldLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryDetailStartWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryDetailStartWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attachment happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_story_detail_start_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryDetailStartWorldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is set before each lookup, the break carries the failing id out. With roleName
    // present and startWorld absent, the message names startWorld and startWorldLayout is skipped.
    missingId: {
      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.startWorld;
      TextView startWorld = ViewBindings.findChildViewById(rootView, id);
      if (startWorld == null) {
        break missingId;
      }

      id = R.id.startWorldLayout;
      LinearLayout startWorldLayout = ViewBindings.findChildViewById(rootView, id);
      if (startWorldLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here after all lookups have
      // passed.
      return new LayoutStoryDetailStartWorldBinding((RelativeLayout) rootView, roleName, startWorld,
          startWorldLayout);
    }
    // Turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
