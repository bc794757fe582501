/*
 * Inflates or wraps the shatter_dynamic_detail_bottom layout and binds its FrameLayout root plus
 * fifteen child views, among them FinancialNumberMediumTextView counters and an SVGAImageView.
 * Both inflate methods pass the new root to bind, which looks up each id in a fixed order and only
 * returns once all fifteen are present. The first absent view ends the search and causes a
 * NullPointerException naming that view's id, so a partly bound instance is never returned. Fields
 * are final and public, so callers read the views directly.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterDynamicDetailBottomBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind, which is cast to FrameLayout; a different root type
   * throws ClassCastException.
   */
  private final FrameLayout rootView;

  public final ImageView bgView;

  public final RelativeLayout bottomLayout;

  public final LinearLayout btnComment;

  public final RelativeLayout btnLike;

  /**
   * Typed as FinancialNumberMediumTextView; the lookup is generic, so the view under this id must
   * be of that type for the assignment to hold.
   */
  public final FinancialNumberMediumTextView commentCount;

  public final ImageView commentIv;

  public final RelativeLayout commentNumLayout;

  public final TextView editBottomCom;

  public final ImageView goComment;

  public final ImageView iconEditCom;

  public final RelativeLayout iconLayout;

  public final ImageView iconLike;

  /**
   * Held alongside iconLike under its own id; both are required, so a layout missing either one
   * fails in bind.
   */
  public final SVGAImageView iconLikeSvga;

  public final FinancialNumberMediumTextView likeCount;

  public final LinearLayout optLayout;

  /**
   * Private and only called from bind after every lookup returned non-null, so no field here is
   * ever null.
   */
  private ShatterDynamicDetailBottomBinding(FrameLayout rootView, ImageView bgView,
      RelativeLayout bottomLayout, LinearLayout btnComment, RelativeLayout btnLike,
      FinancialNumberMediumTextView commentCount, ImageView commentIv,
      RelativeLayout commentNumLayout, TextView editBottomCom, ImageView goComment,
      ImageView iconEditCom, RelativeLayout iconLayout, ImageView iconLike,
      SVGAImageView iconLikeSvga, FinancialNumberMediumTextView likeCount, LinearLayout optLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomLayout = bottomLayout;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.commentCount = commentCount;
    this.commentIv = commentIv;
    this.commentNumLayout = commentNumLayout;
    this.editBottomCom = editBottomCom;
    this.goComment = goComment;
    this.iconEditCom = iconEditCom;
    this.iconLayout = iconLayout;
    this.iconLike = iconLike;
    this.iconLikeSvga = iconLikeSvga;
    this.likeCount = likeCount;
    this.optLayout = optLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterDynamicDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterDynamicDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_dynamic_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterDynamicDetailBottomBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow field order, so the id reported is the earliest missing one, e.g. with both
    // commentIv and likeCount absent, the break happens at commentIv and its name is reported.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnComment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnLike;
      RelativeLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.commentCount;
      FinancialNumberMediumTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentIv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.commentNumLayout;
      RelativeLayout commentNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentNumLayout == null) {
        break missingId;
      }

      id = R.id.editBottomCom;
      TextView editBottomCom = ViewBindings.findChildViewById(rootView, id);
      if (editBottomCom == null) {
        break missingId;
      }

      id = R.id.goComment;
      ImageView goComment = ViewBindings.findChildViewById(rootView, id);
      if (goComment == null) {
        break missingId;
      }

      id = R.id.iconEditCom;
      ImageView iconEditCom = ViewBindings.findChildViewById(rootView, id);
      if (iconEditCom == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iconLike;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.iconLikeSvga;
      // Generic lookup: the view under R.id.iconLikeSvga must be an SVGAImageView for the
      // assignment to succeed.
      SVGAImageView iconLikeSvga = ViewBindings.findChildViewById(rootView, id);
      if (iconLikeSvga == null) {
        break missingId;
      }

      id = R.id.likeCount;
      FinancialNumberMediumTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.optLayout;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast here is where a
      // non-FrameLayout root fails.
      return new ShatterDynamicDetailBottomBinding((FrameLayout) rootView, bgView, bottomLayout,
          btnComment, btnLike, commentCount, commentIv, commentNumLayout, editBottomCom, goComment,
          iconEditCom, iconLayout, iconLike, iconLikeSvga, likeCount, optLayout);
    }
    // Runs only after a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
