/*
 * Turns the dialog_red_packet_detail_world layout into typed, final view references rooted at a
 * ConstraintLayout, the same way as the private detail binding. It uses a smaller set of ids: none
 * of the energy, stone, count, back-avatar or scroll views, but with the exclusive and only views
 * added. inflate always ends in bind. bind checks each id in the order below and either builds the
 * object through the private constructor or throws a NullPointerException naming the first absent
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Only bind creates instances, so the public fields are either all present or the object does not
 * exist.
 */
public final class DialogRedPacketDetailWorldBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast to ConstraintLayout in bind is what gives this field
   * its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnGotoDetail;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ImageView btnOpenAnim;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clFront;

  @NonNull
  public final ConstraintLayout clFrontBottom;

  @NonNull
  public final ConstraintLayout clFrontContent;

  @NonNull
  public final ConstraintLayout clFrontTop;

  /**
   * The iv_anim element must be the SVGA player's view class for the lookup in bind to succeed
   * without a ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivAnim;

  @NonNull
  public final ImageView ivAvatarFront;

  @NonNull
  public final ImageView ivFrontBottom;

  @NonNull
  public final ImageView ivFrontTop;

  @NonNull
  public final LinearLayout llExclusive;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvOpen;

  @NonNull
  public final TextView tvExclusive;

  @NonNull
  public final TextView tvExclusiveEnd;

  @NonNull
  public final TextView tvNameFront;

  @NonNull
  public final TextView tvOnly;

  @NonNull
  public final TextView tvTipBottom;

  @NonNull
  public final TextView tvUserFront;

  /**
   * Receives only views that bind has already checked for null, in the same order as the fields
   * are declared.
   */
  private DialogRedPacketDetailWorldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull LinearLayout btnGotoDetail,
      @NonNull ImageView btnOpen, @NonNull ImageView btnOpenAnim, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clFront, @NonNull ConstraintLayout clFrontBottom,
      @NonNull ConstraintLayout clFrontContent, @NonNull ConstraintLayout clFrontTop,
      @NonNull SVGAImageView ivAnim, @NonNull ImageView ivAvatarFront,
      @NonNull ImageView ivFrontBottom, @NonNull ImageView ivFrontTop,
      @NonNull LinearLayout llExclusive, @NonNull LinearLayout llToolbar,
      @NonNull RecyclerView rvOpen, @NonNull TextView tvExclusive,
      @NonNull TextView tvExclusiveEnd, @NonNull TextView tvNameFront, @NonNull TextView tvOnly,
      @NonNull TextView tvTipBottom, @NonNull TextView tvUserFront) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnGotoDetail = btnGotoDetail;
    this.btnOpen = btnOpen;
    this.btnOpenAnim = btnOpenAnim;
    this.clBack = clBack;
    this.clFront = clFront;
    this.clFrontBottom = clFrontBottom;
    this.clFrontContent = clFrontContent;
    this.clFrontTop = clFrontTop;
    this.ivAnim = ivAnim;
    this.ivAvatarFront = ivAvatarFront;
    this.ivFrontBottom = ivFrontBottom;
    this.ivFrontTop = ivFrontTop;
    this.llExclusive = llExclusive;
    this.llToolbar = llToolbar;
    this.rvOpen = rvOpen;
    this.tvExclusive = tvExclusive;
    this.tvExclusiveEnd = tvExclusiveEnd;
    this.tvNameFront = tvNameFront;
    this.tvOnly = tvOnly;
    this.tvTipBottom = tvTipBottom;
    this.tvUserFront = tvUserFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketDetailWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container and give it LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketDetailWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so its LayoutParams type is used for the root. Attaching is done by
    // hand below, so the root is added once even if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_red_packet_detail_world, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds the required ids, so it can wrap a view tree that was
   * inflated elsewhere.
   */
  @NonNull
  public static DialogRedPacketDetailWorldBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run from top to bottom and stop at the first null. If btn_back and tv_only are
      // both absent, only btn_back is reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_goto_detail;
      LinearLayout btnGotoDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoDetail == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_open_anim;
      ImageView btnOpenAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAnim == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_front;
      ConstraintLayout clFront = ViewBindings.findChildViewById(rootView, id);
      if (clFront == null) {
        break missingId;
      }

      id = R.id.cl_front_bottom;
      ConstraintLayout clFrontBottom = ViewBindings.findChildViewById(rootView, id);
      if (clFrontBottom == null) {
        break missingId;
      }

      id = R.id.cl_front_content;
      ConstraintLayout clFrontContent = ViewBindings.findChildViewById(rootView, id);
      if (clFrontContent == null) {
        break missingId;
      }

      id = R.id.cl_front_top;
      ConstraintLayout clFrontTop = ViewBindings.findChildViewById(rootView, id);
      if (clFrontTop == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      SVGAImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_avatar_front;
      ImageView ivAvatarFront = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFront == null) {
        break missingId;
      }

      id = R.id.iv_front_bottom;
      ImageView ivFrontBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontBottom == null) {
        break missingId;
      }

      id = R.id.iv_front_top;
      ImageView ivFrontTop = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontTop == null) {
        break missingId;
      }

      // ll_exclusive and the three text views after rv_open are required here but not in the
      // private binding, so this layout must define them.
      id = R.id.ll_exclusive;
      LinearLayout llExclusive = ViewBindings.findChildViewById(rootView, id);
      if (llExclusive == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_open;
      RecyclerView rvOpen = ViewBindings.findChildViewById(rootView, id);
      if (rvOpen == null) {
        break missingId;
      }

      id = R.id.tv_exclusive;
      TextView tvExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusive == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_end;
      TextView tvExclusiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveEnd == null) {
        break missingId;
      }

      id = R.id.tv_name_front;
      TextView tvNameFront = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFront == null) {
        break missingId;
      }

      id = R.id.tv_only;
      TextView tvOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvOnly == null) {
        break missingId;
      }

      id = R.id.tv_tip_bottom;
      TextView tvTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBottom == null) {
        break missingId;
      }

      id = R.id.tv_user_front;
      TextView tvUserFront = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFront == null) {
        break missingId;
      }

      // All lookups passed; the root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogRedPacketDetailWorldBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnGotoDetail, btnOpen, btnOpenAnim, clBack, clFront, clFrontBottom, clFrontContent,
          clFrontTop, ivAnim, ivAvatarFront, ivFrontBottom, ivFrontTop, llExclusive, llToolbar,
          rvOpen, tvExclusive, tvExclusiveEnd, tvNameFront, tvOnly, tvTipBottom, tvUserFront);
    }
    // id was left holding the id whose lookup returned null, and getResourceName converts it into
    // the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
