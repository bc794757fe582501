/*
 * Inflates or wraps the shatter_create_story_chapter_config layout, exposing its LinearLayout
 * root, a LinearLayout btnAddChapter and a RecyclerView rvChapter. inflate always ends in bind,
 * which requires both children and throws with the missing id's name otherwise.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterCreateStoryChapterConfigBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the incoming view to LinearLayout, so the root element must have
   * that type.
   */
  private final LinearLayout rootView;

  public final LinearLayout btnAddChapter;

  public final RecyclerView rvChapter;

  private ShatterCreateStoryChapterConfigBinding(LinearLayout rootView, LinearLayout btnAddChapter,
      RecyclerView rvChapter) {
    this.rootView = rootView;
    this.btnAddChapter = btnAddChapter;
    this.rvChapter = rvChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateStoryChapterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateStoryChapterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the branch below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shatter_create_story_chapter_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateStoryChapterConfigBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Resource ids use underscores while fields are camelCase, e.g. btn_add_chapter maps to
      // btnAddChapter.
      id = R.id.btn_add_chapter;
      LinearLayout btnAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChapter == null) {
        break missingId;
      }

      // If btn_add_chapter was found but rv_chapter is not, the found view is dropped and the
      // exception names rv_chapter.
      id = R.id.rv_chapter;
      RecyclerView rvChapter = ViewBindings.findChildViewById(rootView, id);
      if (rvChapter == null) {
        break missingId;
      }

      return new ShatterCreateStoryChapterConfigBinding((LinearLayout) rootView, btnAddChapter,
          rvChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
