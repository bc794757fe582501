/*
 * Binds a FrameLayout-rooted layout that holds one RecyclerView, looked up by rv_chapter and
 * exposed as rvChapter. inflate builds the view and passes its root to bind, which requires the
 * list to be present before it creates the binding.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterCreateAiTheaterChapterConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvChapter;

  private ShatterCreateAiTheaterChapterConfigBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvChapter) {
    this.rootView = rootView;
    this.rvChapter = rvChapter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateAiTheaterChapterConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateAiTheaterChapterConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added with addView only when asked, so bind always gets
    // the layout's own root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shatter_create_ai_theater_chapter_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateAiTheaterChapterConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id is always R.id.rv_chapter when the break runs, so the exception
    // always names that view.
    missingId: {
      id = R.id.rv_chapter;
      RecyclerView rvChapter = ViewBindings.findChildViewById(rootView, id);
      if (rvChapter == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a FrameLayout.
      return new ShatterCreateAiTheaterChapterConfigBinding((FrameLayout) rootView, rvChapter);
    }
    // Reached only when rvChapter is null; the full resource name of the id makes the exception
    // message point at the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
