/*
 * Wraps the activity_create_group_chat layout in a holder that exposes the toolbar, bottom bar,
 * scroll area, avatar slot and five FrameLayout containers as typed fields. inflate builds the
 * view tree and hands its root to bind. bind resolves all seventeen child ids in a fixed order and
 * calls the private constructor only after every lookup succeeds. As a result, every field of a
 * returned object is non-null and the tree is searched once per bind call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityCreateGroupChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as LinearLayout even though its id starts with btn_. Callers must treat it as a
   * container, not a Button.
   */
  @NonNull
  public final LinearLayout btnBuild;

  @NonNull
  public final ImageView btnCheckPublic;

  @NonNull
  public final ImageView btnGuide;

  /**
   * The first of five FrameLayout containers whose ids end in ShatterLayout. The binding only
   * exposes them and adds nothing to them.
   */
  @NonNull
  public final FrameLayout chatGroupShatterLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final FrameLayout infoShatterLayout;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final FrameLayout prologueShatterLayout;

  @NonNull
  public final FrameLayout publicShatterLayout;

  @NonNull
  public final FrameLayout relationshipShatterLayout;

  /**
   * A NestedScrollView. Whatever it holds is reached through the other fields, not through this
   * one.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout settingShatterLayout;

  @NonNull
  public final TextView tvBuild;

  @NonNull
  public final TextView tvPublicTip;

  /**
   * Private, so every instance comes from bind, which has already checked every argument. It only
   * stores the references and validates nothing itself.
   */
  private ActivityCreateGroupChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnBuild, @NonNull ImageView btnCheckPublic,
      @NonNull ImageView btnGuide, @NonNull FrameLayout chatGroupShatterLayout,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clToolbar,
      @NonNull FrameLayout flAvatar, @NonNull FrameLayout infoShatterLayout,
      @NonNull LinearLayout llOpen, @NonNull FrameLayout prologueShatterLayout,
      @NonNull FrameLayout publicShatterLayout, @NonNull FrameLayout relationshipShatterLayout,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout settingShatterLayout,
      @NonNull TextView tvBuild, @NonNull TextView tvPublicTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuild = btnBuild;
    this.btnCheckPublic = btnCheckPublic;
    this.btnGuide = btnGuide;
    this.chatGroupShatterLayout = chatGroupShatterLayout;
    this.clBottom = clBottom;
    this.clToolbar = clToolbar;
    this.flAvatar = flAvatar;
    this.infoShatterLayout = infoShatterLayout;
    this.llOpen = llOpen;
    this.prologueShatterLayout = prologueShatterLayout;
    this.publicShatterLayout = publicShatterLayout;
    this.relationshipShatterLayout = relationshipShatterLayout;
    this.scroll = scroll;
    this.settingShatterLayout = settingShatterLayout;
    this.tvBuild = tvBuild;
    this.tvPublicTip = tvPublicTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params. Attaching is done by
    // hand below, so a null parent is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_create_group_chat, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in the same order as the fields. If ll_open is missing, the break fires while
   * id still holds R.id.ll_open, and the nine later lookups are skipped. The exception then names
   * only ll_open. Any later ids that are also missing are reported only after this one exists.
   */
  @NonNull
  public static ActivityCreateGroupChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The assignment casts the found view to ImageView. A view of another class under btn_back
      // throws ClassCastException instead of taking the break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_build;
      LinearLayout btnBuild = ViewBindings.findChildViewById(rootView, id);
      if (btnBuild == null) {
        break missingId;
      }

      id = R.id.btn_check_public;
      ImageView btnCheckPublic = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPublic == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.chatGroupShatterLayout;
      FrameLayout chatGroupShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupShatterLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.infoShatterLayout;
      FrameLayout infoShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoShatterLayout == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.prologueShatterLayout;
      FrameLayout prologueShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (prologueShatterLayout == null) {
        break missingId;
      }

      id = R.id.publicShatterLayout;
      FrameLayout publicShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicShatterLayout == null) {
        break missingId;
      }

      id = R.id.relationshipShatterLayout;
      FrameLayout relationshipShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipShatterLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settingShatterLayout;
      FrameLayout settingShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingShatterLayout == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      id = R.id.tv_public_tip;
      TextView tvPublicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast requires the layout's
      // root to be a ConstraintLayout.
      return new ActivityCreateGroupChatBinding((ConstraintLayout) rootView, btnBack, btnBuild,
          btnCheckPublic, btnGuide, chatGroupShatterLayout, clBottom, clToolbar, flAvatar,
          infoShatterLayout, llOpen, prologueShatterLayout, publicShatterLayout,
          relationshipShatterLayout, scroll, settingShatterLayout, tvBuild, tvPublicTip);
    }
    // Reached only through a break. getResourceName turns the failing id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
