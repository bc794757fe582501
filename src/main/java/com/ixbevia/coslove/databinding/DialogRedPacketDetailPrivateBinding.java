/*
 * Turns the dialog_red_packet_detail_private layout into typed, final references to its views,
 * with a ConstraintLayout as the root. Either inflate overload inflates the layout and hands the
 * root to bind. bind is also the entry point when the tree already exists. It looks up each
 * required id under that root in a fixed order and passes the results to the private constructor.
 * If any id is absent, bind throws a NullPointerException naming it and never returns a partly
 * filled object, so the fields are set once and read directly by callers.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldItalicTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holding an instance means every view below was found under the same root, because the only way
 * to build one is through bind.
 */
public final class DialogRedPacketDetailPrivateBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding contract requires. It is the
   * same view passed to bind, only cast to ConstraintLayout.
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

  /**
   * Typed as LinearLayout, unlike the other cl fields. The type follows the element that carries
   * cl_count_center in the layout, and the lookup in bind assigns to this type.
   */
  @NonNull
  public final LinearLayout clCountCenter;

  @NonNull
  public final ConstraintLayout clFront;

  @NonNull
  public final ConstraintLayout clFrontBottom;

  @NonNull
  public final ConstraintLayout clFrontContent;

  @NonNull
  public final ConstraintLayout clFrontTop;

  @NonNull
  public final FrameLayout flEnergy;

  @NonNull
  public final FrameLayout flStone;

  /**
   * Declared as the SVGA player's image view rather than a plain ImageView, so callers can use
   * that class's API directly; the iv_anim element must be of that class.
   */
  @NonNull
  public final SVGAImageView ivAnim;

  @NonNull
  public final ImageView ivAvatarBack;

  @NonNull
  public final ImageView ivAvatarFront;

  @NonNull
  public final ImageView ivFrontBottom;

  @NonNull
  public final ImageView ivFrontTop;

  /**
   * Plain View: bind only needs the id to exist, whatever widget the layout uses for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final LinearLayout llEnergy;

  @NonNull
  public final LinearLayout llStone;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvOpen;

  /**
   * Looked up by R.id.sroll, so the layout id has to keep this spelling for as long as bind refers
   * to it.
   */
  @NonNull
  public final NestedScrollView sroll;

  /**
   * The tv_energy element must be a FinancialNumberBoldItalicTextView or a subclass, or the
   * assignment in bind fails with ClassCastException; tvStone has the same rule.
   */
  @NonNull
  public final FinancialNumberBoldItalicTextView tvEnergy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameFront;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvStone;

  @NonNull
  public final TextView tvTipBottom;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserFront;

  /**
   * Private, so bind is the only caller. Every argument has already passed bind's null check by
   * the time it arrives here.
   */
  private DialogRedPacketDetailPrivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull LinearLayout btnGotoDetail,
      @NonNull ImageView btnOpen, @NonNull ImageView btnOpenAnim, @NonNull ConstraintLayout clBack,
      @NonNull LinearLayout clCountCenter, @NonNull ConstraintLayout clFront,
      @NonNull ConstraintLayout clFrontBottom, @NonNull ConstraintLayout clFrontContent,
      @NonNull ConstraintLayout clFrontTop, @NonNull FrameLayout flEnergy,
      @NonNull FrameLayout flStone, @NonNull SVGAImageView ivAnim, @NonNull ImageView ivAvatarBack,
      @NonNull ImageView ivAvatarFront, @NonNull ImageView ivFrontBottom,
      @NonNull ImageView ivFrontTop, @NonNull View line, @NonNull View lineCenter,
      @NonNull LinearLayout llEnergy, @NonNull LinearLayout llStone,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvOpen,
      @NonNull NestedScrollView sroll, @NonNull FinancialNumberBoldItalicTextView tvEnergy,
      @NonNull TextView tvName, @NonNull TextView tvNameFront,
      @NonNull FinancialNumberBoldItalicTextView tvStone, @NonNull TextView tvTipBottom,
      @NonNull TextView tvTotal, @NonNull TextView tvUser, @NonNull TextView tvUserFront) {
    // Each field is final, so it is assigned exactly once here and never points at a different
    // view later.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnGotoDetail = btnGotoDetail;
    this.btnOpen = btnOpen;
    this.btnOpenAnim = btnOpenAnim;
    this.clBack = clBack;
    this.clCountCenter = clCountCenter;
    this.clFront = clFront;
    this.clFrontBottom = clFrontBottom;
    this.clFrontContent = clFrontContent;
    this.clFrontTop = clFrontTop;
    this.flEnergy = flEnergy;
    this.flStone = flStone;
    this.ivAnim = ivAnim;
    this.ivAvatarBack = ivAvatarBack;
    this.ivAvatarFront = ivAvatarFront;
    this.ivFrontBottom = ivFrontBottom;
    this.ivFrontTop = ivFrontTop;
    this.line = line;
    this.lineCenter = lineCenter;
    this.llEnergy = llEnergy;
    this.llStone = llStone;
    this.llToolbar = llToolbar;
    this.rvOpen = rvOpen;
    this.sroll = sroll;
    this.tvEnergy = tvEnergy;
    this.tvName = tvName;
    this.tvNameFront = tvNameFront;
    this.tvStone = tvStone;
    this.tvTipBottom = tvTipBottom;
    this.tvTotal = tvTotal;
    this.tvUser = tvUser;
    this.tvUserFront = tvUserFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction. After inflate(inflater, parent, true) this is the
    // view that was added to parent.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketDetailPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // size and margin attributes are not applied until a parent is given later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketDetailPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is still passed
    // so the root's layout attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_red_packet_detail_private, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException,
      // before bind runs.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. It does not inflate anything, so it can
   * wrap a tree that was inflated elsewhere.
   */
  @NonNull
  public static DialogRedPacketDetailPrivateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported. For example, if both btn_close and
      // tv_user are absent, the block breaks at btn_close and tv_user is never checked.
      id = R.id.btn_back;
      // findChildViewById is generic and returns the found view cast to the declared type. A view
      // with this id but another class throws ClassCastException on assignment, not the
      // NullPointerException below.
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

      id = R.id.cl_count_center;
      LinearLayout clCountCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCountCenter == null) {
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

      id = R.id.fl_energy;
      FrameLayout flEnergy = ViewBindings.findChildViewById(rootView, id);
      if (flEnergy == null) {
        break missingId;
      }

      id = R.id.fl_stone;
      FrameLayout flStone = ViewBindings.findChildViewById(rootView, id);
      if (flStone == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      SVGAImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_avatar_back;
      ImageView ivAvatarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBack == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.ll_energy;
      LinearLayout llEnergy = ViewBindings.findChildViewById(rootView, id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.ll_stone;
      LinearLayout llStone = ViewBindings.findChildViewById(rootView, id);
      if (llStone == null) {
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

      id = R.id.sroll;
      NestedScrollView sroll = ViewBindings.findChildViewById(rootView, id);
      if (sroll == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      FinancialNumberBoldItalicTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_front;
      TextView tvNameFront = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFront == null) {
        break missingId;
      }

      id = R.id.tv_stone;
      FinancialNumberBoldItalicTextView tvStone = ViewBindings.findChildViewById(rootView, id);
      if (tvStone == null) {
        break missingId;
      }

      id = R.id.tv_tip_bottom;
      TextView tvTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBottom == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_front;
      TextView tvUserFront = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFront == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException even though every child was found.
      return new DialogRedPacketDetailPrivateBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnGotoDetail, btnOpen, btnOpenAnim, clBack, clCountCenter, clFront, clFrontBottom,
          clFrontContent, clFrontTop, flEnergy, flStone, ivAnim, ivAvatarBack, ivAvatarFront,
          ivFrontBottom, ivFrontTop, line, lineCenter, llEnergy, llStone, llToolbar, rvOpen, sroll,
          tvEnergy, tvName, tvNameFront, tvStone, tvTipBottom, tvTotal, tvUser, tvUserFront);
    }
    // id still holds the last value assigned before the break, which is the missing one.
    // getResourceName turns it into the package:type/entry form, for example
    // com.ixbevia.coslove:id/tv_user.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning null, keeps the non-null promise on every field: callers either
    // get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
