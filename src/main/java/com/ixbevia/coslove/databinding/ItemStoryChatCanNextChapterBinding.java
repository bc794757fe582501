/*
 * Wraps the item_story_chat_can_next_chapter layout: a FrameLayout root containing a LinearLayout
 * named rootLayout and two text views, enterNextChapter and title. inflate builds the tree and
 * optionally adds it to a parent before bind resolves the three children by ID. A missing child
 * aborts with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemStoryChatCanNextChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView enterNextChapter;

  /**
   * Distinct from rootView: this is a child found by the rootLayout ID, while getRoot returns the
   * outer FrameLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  private ItemStoryChatCanNextChapterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView enterNextChapter, @NonNull LinearLayout rootLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.enterNextChapter = enterNextChapter;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryChatCanNextChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryChatCanNextChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_chat_can_next_chapter, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryChatCanNextChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order. If enterNextChapter exists but rootLayout does not, id still
      // holds rootLayout's ID when the block is left, and title is never searched for.
      id = R.id.enterNextChapter;
      TextView enterNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (enterNextChapter == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStoryChatCanNextChapterBinding((FrameLayout) rootView, enterNextChapter,
          rootLayout, title);
    }
    // Reached only by a break, after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
