/*
 * Holds typed references to the three required views of the activity_ai_theater_play layout, whose
 * root is a ConstraintLayout. The inflate overloads inflate without attaching and pass the root to
 * bind. bind finds flContent, ivChapterBg and ivNovelBg in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityAiTheaterPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivChapterBg;

  @NonNull
  public final ImageView ivNovelBg;

  /**
   * The two ImageView arguments share a type, so their order must match the call in bind, or each
   * field would point at the other view.
   */
  private ActivityAiTheaterPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivChapterBg,
      @NonNull ImageView ivNovelBg) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivChapterBg = ivChapterBg;
    this.ivNovelBg = ivNovelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTheaterPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTheaterPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that root is the layout root, not parent. attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ai_theater_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTheaterPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivChapterBg;
      ImageView ivChapterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterBg == null) {
        break missingId;
      }

      id = R.id.ivNovelBg;
      ImageView ivNovelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelBg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView must be a ConstraintLayout for the
      // cast, or ClassCastException is thrown.
      return new ActivityAiTheaterPlayBinding((ConstraintLayout) rootView, flContent, ivChapterBg,
          ivNovelBg);
    }
    // id still holds the failed lookup, for example ivNovelBg when only flContent and ivChapterBg
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
