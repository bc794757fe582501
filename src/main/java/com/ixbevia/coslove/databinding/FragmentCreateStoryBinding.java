/*
 * Holds typed references to the views of the fragment_create_story layout, whose root is a
 * FrameLayout. inflate builds the layout and passes the root to bind, which may also be applied to
 * a tree inflated elsewhere. bind looks up seven views by ID in a fixed order. It either
 * constructs the instance or throws with the name of the first missing ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentCreateStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnPublic;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout chapterConfigLayout;

  @NonNull
  public final FrameLayout roleInfoLayout;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout storyInfoLayout;

  @NonNull
  public final TextView tvPublic;

  /**
   * Private, so an instance exists only after bind has found all seven views.
   */
  private FragmentCreateStoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnPublic, @NonNull LinearLayout btnSave,
      @NonNull FrameLayout chapterConfigLayout, @NonNull FrameLayout roleInfoLayout,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout storyInfoLayout,
      @NonNull TextView tvPublic) {
    this.rootView = rootView;
    this.btnPublic = btnPublic;
    this.btnSave = btnSave;
    this.chapterConfigLayout = chapterConfigLayout;
    this.roleInfoLayout = roleInfoLayout;
    this.scroll = scroll;
    this.storyInfoLayout = storyInfoLayout;
    this.tvPublic = tvPublic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not turned into params for a
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because with attaching it would return the parent instead of the
   * layout root that bind expects. Attaching happens afterwards and needs a non-null parent.
   */
  @NonNull
  public static FragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID first and breaks on null. Falling out of the block leads to the
    // exception, while the return inside ends the method on success.
    missingId: {
      id = R.id.btn_public;
      // Several IDs here use underscores, as in btn_public, while the fields use camel case;
      // lookup goes by the resource ID, not the field name.
      LinearLayout btnPublic = ViewBindings.findChildViewById(rootView, id);
      if (btnPublic == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chapterConfigLayout;
      FrameLayout chapterConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterConfigLayout == null) {
        break missingId;
      }

      id = R.id.roleInfoLayout;
      FrameLayout roleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleInfoLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.storyInfoLayout;
      FrameLayout storyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      return new FragmentCreateStoryBinding((FrameLayout) rootView, btnPublic, btnSave,
          chapterConfigLayout, roleInfoLayout, scroll, storyInfoLayout, tvPublic);
    }
    // Turns the last assigned ID into its resource name, so the message ends in id/scroll if that
    // was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
