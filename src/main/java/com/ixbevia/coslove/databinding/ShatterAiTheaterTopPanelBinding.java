/*
 * Gives typed access to the shatter_ai_theater_top_panel layout: an inner ConstraintLayout, a
 * TopCropImageView, the creator avatar and name, the author and comment rows, and text views for
 * the comment, hot and thumb counts and tvTheaterName2. bind is the single place that resolves
 * these ten ids, and both inflate overloads end in it. It either returns a binding whose every
 * field is non-null or throws on the first id it cannot find. The binding only holds references
 * and sets no view state.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.TopCropImageView;

public final class ShatterAiTheaterTopPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found by id below the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final ImageView ivCreatorAvatar;

  /**
   * Typed as the app's TopCropImageView, so a view with this id of any other class makes bind
   * throw a ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final TopCropImageView ivTopPanel;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvTheaterName2;

  @NonNull
  public final TextView tvThumbCount;

  private ShatterAiTheaterTopPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull ImageView ivCreatorAvatar,
      @NonNull TopCropImageView ivTopPanel, @NonNull LinearLayout llAuthor,
      @NonNull LinearLayout llComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCreatorName, @NonNull TextView tvHotCount,
      @NonNull TextView tvTheaterName2, @NonNull TextView tvThumbCount) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivTopPanel = ivTopPanel;
    this.llAuthor = llAuthor;
    this.llComment = llComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCreatorName = tvCreatorName;
    this.tvHotCount = tvHotCount;
    this.tvTheaterName2 = tvTheaterName2;
    this.tvThumbCount = tvThumbCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiTheaterTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiTheaterTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the panel's own root; attachment, when
    // asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_theater_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiTheaterTopPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ten lookups run in declaration order, and the first null leaves id naming that view; for
    // example, if only tvHotCount is absent, the seven checks before it pass and id is
    // R.id.tvHotCount at the break.
    missingId: {
      id = R.id.clTopPanel;
      ConstraintLayout clTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.ivCreatorAvatar;
      ImageView ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.ivTopPanel;
      TopCropImageView ivTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPanel == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCreatorName;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvTheaterName2;
      TextView tvTheaterName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTheaterName2 == null) {
        break missingId;
      }

      id = R.id.tvThumbCount;
      TextView tvThumbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast requires a ConstraintLayout.
      return new ShatterAiTheaterTopPanelBinding((ConstraintLayout) rootView, clTopPanel,
          ivCreatorAvatar, ivTopPanel, llAuthor, llComment, tvCommentCount, tvCreatorName,
          tvHotCount, tvTheaterName2, tvThumbCount);
    }
    // A failed lookup is reported as a NullPointerException carrying the resource name, not as a
    // null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
