/*
 * Wraps the item_story_chapter_holder layout, holding its RelativeLayout root and seven descendant
 * views. Among them are a custom XQJustifyTextView and several nested LinearLayout and
 * RelativeLayout containers. Callers get an instance through inflate, which builds the tree and
 * delegates to bind, or by calling bind directly on an existing view. bind resolves the seven IDs
 * one after another and constructs the binding only if all are present, so the public fields can
 * be used without null checks.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.XQJustifyTextView;

public final class ItemStoryChapterHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chapterArrow;

  @NonNull
  public final XQJustifyTextView chapterDetail;

  @NonNull
  public final LinearLayout chapterDetailLayout;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final RelativeLayout chapterTitleLayout;

  @NonNull
  public final LinearLayout startWorldLayout;

  @NonNull
  public final LinearLayout startWorldTitleLayout;

  /**
   * Takes the root plus each resolved child in the same order bind looks them up; every argument
   * has passed bind's null check.
   */
  private ItemStoryChapterHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chapterArrow, @NonNull XQJustifyTextView chapterDetail,
      @NonNull LinearLayout chapterDetailLayout, @NonNull TextView chapterTitle,
      @NonNull RelativeLayout chapterTitleLayout, @NonNull LinearLayout startWorldLayout,
      @NonNull LinearLayout startWorldTitleLayout) {
    this.rootView = rootView;
    this.chapterArrow = chapterArrow;
    this.chapterDetail = chapterDetail;
    this.chapterDetailLayout = chapterDetailLayout;
    this.chapterTitle = chapterTitle;
    this.chapterTitleLayout = chapterTitleLayout;
    this.startWorldLayout = startWorldLayout;
    this.startWorldTitleLayout = startWorldTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryChapterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the root's layout_ attributes produce no LayoutParams
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryChapterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on the third argument being false,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_story_chapter_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryChapterHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id set to the child that was not found.
    missingId: {
      id = R.id.chapterArrow;
      ImageView chapterArrow = ViewBindings.findChildViewById(rootView, id);
      if (chapterArrow == null) {
        break missingId;
      }

      id = R.id.chapterDetail;
      // The declared type must match the view class in the layout, because the generic result of
      // findChildViewById is cast on assignment. A mismatch throws ClassCastException instead of
      // reaching the null check.
      XQJustifyTextView chapterDetail = ViewBindings.findChildViewById(rootView, id);
      if (chapterDetail == null) {
        break missingId;
      }

      id = R.id.chapterDetailLayout;
      LinearLayout chapterDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterDetailLayout == null) {
        break missingId;
      }

      id = R.id.chapterTitle;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.chapterTitleLayout;
      RelativeLayout chapterTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitleLayout == null) {
        break missingId;
      }

      id = R.id.startWorldLayout;
      LinearLayout startWorldLayout = ViewBindings.findChildViewById(rootView, id);
      if (startWorldLayout == null) {
        break missingId;
      }

      id = R.id.startWorldTitleLayout;
      LinearLayout startWorldTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (startWorldTitleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a RelativeLayout; binding some other
      // view type fails here even if all seven children exist.
      return new ItemStoryChapterHolderBinding((RelativeLayout) rootView, chapterArrow,
          chapterDetail, chapterDetailLayout, chapterTitle, chapterTitleLayout, startWorldLayout,
          startWorldTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
