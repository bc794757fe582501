/*
 * Holds typed references to the views of the shatter_ai_theater_rank_list layout: a background
 * image, three image views and three frame layouts numbered 1 to 3, all under a ConstraintLayout
 * root. Callers either inflate the layout, which passes the new root to bind, or call bind on a
 * view that was already inflated. bind looks up every child by id in a fixed order and builds the
 * object only when all seven are found, so a constructed binding never holds a null field.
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

public final class ShatterAiTheaterRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRank1;

  @NonNull
  public final ImageView ivRank2;

  @NonNull
  public final ImageView ivRank3;

  @NonNull
  public final FrameLayout llRank1;

  @NonNull
  public final FrameLayout llRank2;

  @NonNull
  public final FrameLayout llRank3;

  private ShatterAiTheaterRankListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivRank1, @NonNull ImageView ivRank2, @NonNull ImageView ivRank3,
      @NonNull FrameLayout llRank1, @NonNull FrameLayout llRank2, @NonNull FrameLayout llRank3) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivRank1 = ivRank1;
    this.ivRank2 = ivRank2;
    this.ivRank3 = ivRank3;
    this.llRank1 = llRank1;
    this.llRank2 = llRank2;
    this.llRank3 = llRank3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiTheaterRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiTheaterRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout root rather than parent; attaching happens
    // separately below. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.shatter_ai_theater_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiTheaterRankListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in field order and stop at the first absent view; for example, if ivBg and
    // ivRank1 exist but ivRank2 does not, id still holds R.id.ivRank2 when the block is left.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivRank1;
      ImageView ivRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank1 == null) {
        break missingId;
      }

      id = R.id.ivRank2;
      ImageView ivRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank2 == null) {
        break missingId;
      }

      id = R.id.ivRank3;
      ImageView ivRank3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank3 == null) {
        break missingId;
      }

      id = R.id.llRank1;
      FrameLayout llRank1 = ViewBindings.findChildViewById(rootView, id);
      if (llRank1 == null) {
        break missingId;
      }

      id = R.id.llRank2;
      FrameLayout llRank2 = ViewBindings.findChildViewById(rootView, id);
      if (llRank2 == null) {
        break missingId;
      }

      id = R.id.llRank3;
      FrameLayout llRank3 = ViewBindings.findChildViewById(rootView, id);
      if (llRank3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException even after every lookup succeeded.
      return new ShatterAiTheaterRankListBinding((ConstraintLayout) rootView, ivBg, ivRank1,
          ivRank2, ivRank3, llRank1, llRank2, llRank3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
