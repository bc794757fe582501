/*
 * Binds one inflated layout with a FrameLayout root to four of its views. Inflate loads the layout
 * and always passes the result to bind. Bind finds the four ids in order and throws on the first
 * one that is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentAiTheaterCreateChapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view passed in to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAddChapter;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final FrameLayout chapterConfigLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentAiTheaterCreateChapterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAddChapter, @NonNull LinearLayout btnNext,
      @NonNull FrameLayout chapterConfigLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAddChapter = btnAddChapter;
    this.btnNext = btnNext;
    this.chapterConfigLayout = chapterConfigLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTheaterCreateChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTheaterCreateChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and the addView below
    // does the attaching, which throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_ai_theater_create_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTheaterCreateChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id is btn_add_chapter while the field is btnAddChapter, so a failure here
      // reports the underscore name, e.g. a message ending in ":id/btn_add_chapter".
      id = R.id.btn_add_chapter;
      LinearLayout btnAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChapter == null) {
        break missingId;
      }

      id = R.id.btn_next;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chapterConfigLayout;
      FrameLayout chapterConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterConfigLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast after all lookups: a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new FragmentAiTheaterCreateChapterBinding((FrameLayout) rootView, btnAddChapter,
          btnNext, chapterConfigLayout, scrollView);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
