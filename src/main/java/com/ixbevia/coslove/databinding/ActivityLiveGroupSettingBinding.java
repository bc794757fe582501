/*
 * Maps the activity_live_group_setting layout, a LinearLayout root, onto thirteen typed child
 * fields. These are containers, TextViews, an ImageView, an RCImageView and two SwitchCompatX
 * views. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * each child by ID in field order and constructs the binding only after all thirteen are found.
 * The first missing ID throws a NullPointerException naming that ID.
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
import com.ixbevia.coslove.widget.SwitchCompatX;
import com.gcssloop.widget.RCImageView;

public final class ActivityLiveGroupSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The btn-prefixed fields are typed as containers as the layout declares them. btnBack and
   * btnUser are ConstraintLayouts, and the other three are LinearLayouts, so callers get container
   * methods, not Button ones.
   */
  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final LinearLayout btnCustomerService;

  @NonNull
  public final LinearLayout btnExitGroup;

  @NonNull
  public final ConstraintLayout btnUser;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivArrow;

  /**
   * RCImageView and SwitchCompatX come from outside the Android framework. The view with each ID
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final SwitchCompatX switchNotDisturb;

  @NonNull
  public final SwitchCompatX switchTopChat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private ActivityLiveGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnBack, @NonNull LinearLayout btnClear,
      @NonNull LinearLayout btnCustomerService, @NonNull LinearLayout btnExitGroup,
      @NonNull ConstraintLayout btnUser, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageView ivArrow, @NonNull RCImageView ivCover,
      @NonNull SwitchCompatX switchNotDisturb, @NonNull SwitchCompatX switchTopChat,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnCustomerService = btnCustomerService;
    this.btnExitGroup = btnExitGroup;
    this.btnUser = btnUser;
    this.clToolbar = clToolbar;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.switchNotDisturb = switchNotDisturb;
    this.switchTopChat = switchTopChat;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned and bound. The
    // addView below attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveGroupSettingBinding bind(@NonNull View rootView) {
    // id records each ID just before its lookup; after a break out of missingId it identifies the
    // absent view.
    int id;
    missingId: {
      // Most IDs here are snake_case while the fields are camelCase, and btnExitGroup keeps
      // camelCase in both. Renaming an ID in the layout therefore means changing the matching R.id
      // reference here.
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

      // The lookups run in order. If btnExitGroup is absent, the views after it are never
      // searched, and the error names only btnExitGroup.
      id = R.id.btnExitGroup;
      LinearLayout btnExitGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnExitGroup == null) {
        break missingId;
      }

      id = R.id.btn_user;
      ConstraintLayout btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // This cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityLiveGroupSettingBinding((LinearLayout) rootView, btnBack, btnClear,
          btnCustomerService, btnExitGroup, btnUser, clToolbar, ivArrow, ivCover, switchNotDisturb,
          switchTopChat, tvDesc, tvName, tvTitle);
    }
    // getResourceName gives the full name of the missing ID. For example, a missing
    // switch_top_chat yields a message that ends in id/switch_top_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
