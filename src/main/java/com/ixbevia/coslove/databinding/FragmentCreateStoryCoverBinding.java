/*
 * Holds typed references to the views of the fragment_create_story_cover layout under its
 * FrameLayout root. inflate builds the layout and gives its root to bind. bind looks up four views
 * by ID in a fixed order and returns a new instance only when all are found, otherwise throwing
 * with the first missing ID's name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class FragmentCreateStoryCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAddChapter;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final RCImageView ivCover;

  private FragmentCreateStoryCoverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAddChapter, @NonNull LinearLayout btnEdit,
      @NonNull LinearLayout btnNext, @NonNull RCImageView ivCover) {
    this.rootView = rootView;
    this.btnAddChapter = btnAddChapter;
    this.btnEdit = btnEdit;
    this.btnNext = btnNext;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateStoryCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind gets the layout root rather than the parent; with attachToParent
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentCreateStoryCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_story_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, but this is checked only by the cast after all four lookups
   * succeed.
   */
  @NonNull
  public static FragmentCreateStoryCoverBinding bind(@NonNull View rootView) {
    int id;
    // A break from here skips the return and goes to the exception; id then holds the last ID
    // tried.
    missingId: {
      id = R.id.btn_add_chapter;
      LinearLayout btnAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChapter == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      return new FragmentCreateStoryCoverBinding((FrameLayout) rootView, btnAddChapter, btnEdit,
          btnNext, ivCover);
    }
    // For example, a tree with the buttons but no iv_cover reaches here with that ID, and the
    // message ends in id/iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
