/*
 * Maps the activity_live_setting layout, a LinearLayout root, onto twelve typed child fields.
 * These include two ConstraintLayouts, three LinearLayouts, TextViews, an AvatarFrameView, two
 * SwitchCompatX switches and an SVGAImageView. Both inflate overloads end in bind. bind resolves
 * the children by ID in field order and builds the binding only when none is missing. Several IDs
 * match those in ActivityLiveGroupSettingBinding, but btnUser is a LinearLayout here and ivCover
 * is an AvatarFrameView. Code that handles both screens must respect those types.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.ixbevia.coslove.widget.SwitchCompatX;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityLiveSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final LinearLayout btnCustomerService;

  /**
   * btn_user is bound as a LinearLayout here. If the layout declares a different class for that
   * ID, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnUser;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Although its name starts with ic, this field is a TextView. Callers should set text on it, not
   * an image.
   */
  @NonNull
  public final TextView icOfficial;

  @NonNull
  public final AvatarFrameView ivCover;

  @NonNull
  public final SwitchCompatX switchNotDisturb;

  @NonNull
  public final SwitchCompatX switchTopChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SVGAImageView vLevelTag;

  /**
   * The constructor is private, so bind is its only caller, and each view passed in has been
   * confirmed non-null.
   */
  private ActivityLiveSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnBack, @NonNull LinearLayout btnClear,
      @NonNull LinearLayout btnCustomerService, @NonNull LinearLayout btnUser,
      @NonNull ConstraintLayout clToolbar, @NonNull TextView icOfficial,
      @NonNull AvatarFrameView ivCover, @NonNull SwitchCompatX switchNotDisturb,
      @NonNull SwitchCompatX switchTopChat, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull SVGAImageView vLevelTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnCustomerService = btnCustomerService;
    this.btnUser = btnUser;
    this.clToolbar = clToolbar;
    this.icOfficial = icOfficial;
    this.ivCover = ivCover;
    this.switchNotDisturb = switchNotDisturb;
    this.switchTopChat = switchTopChat;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root fitting layout params while returning
    // the root itself. attachToParent then controls the addView call, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_live_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSettingBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so the code after the labeled block can report
    // the missing view.
    int id;
    missingId: {
      // Lookups go in field order, and the first null breaks out. If both btn_back and vLevelTag
      // are missing, only btn_back is reported.
      id = R.id.btn_back;
      ConstraintLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_customer_service;
      LinearLayout btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_user;
      LinearLayout btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.icOfficial;
      TextView icOfficial = ViewBindings.findChildViewById(rootView, id);
      if (icOfficial == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AvatarFrameView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.switch_not_disturb;
      SwitchCompatX switchNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchNotDisturb == null) {
        break missingId;
      }

      id = R.id.switch_top_chat;
      SwitchCompatX switchTopChat = ViewBindings.findChildViewById(rootView, id);
      if (switchTopChat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new ActivityLiveSettingBinding((LinearLayout) rootView, btnBack, btnClear,
          btnCustomerService, btnUser, clToolbar, icOfficial, ivCover, switchNotDisturb,
          switchTopChat, tvName, tvTitle, vLevelTag);
    }
    // For example, if vLevelTag is missing, getResourceName returns a name ending in id/vLevelTag,
    // and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
