/*
 * Holds typed references to the ten required views of the activity_ai_theater_detail layout,
 * rooted at a RelativeLayout. Both inflate overloads inflate that layout without attaching and
 * pass its root to bind. bind looks up each id in order and builds the instance only when all ten
 * are found. Otherwise it stops at the first gap with a NullPointerException naming that id, so no
 * public field is ever null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiTheaterDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final RecyclerView detailRecycleView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout shatterBottomLayout;

  @NonNull
  public final FrameLayout shatterInputCom;

  /**
   * Typed as the SmartRefreshLayout library class, so the view with this id must be that class or
   * a subclass, or bind fails on the assignment with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTheaterName;

  /**
   * Only bind calls this, and only after every lookup succeeded. btnBack, btnEdit, btnShare and
   * ivBack are all ImageView, so swapping their arguments would still compile but bind the wrong
   * views.
   */
  private ActivityAiTheaterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnEdit, @NonNull ImageView btnShare,
      @NonNull ConstraintLayout clTopBar, @NonNull RecyclerView detailRecycleView,
      @NonNull ImageView ivBack, @NonNull FrameLayout shatterBottomLayout,
      @NonNull FrameLayout shatterInputCom, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvTheaterName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.clTopBar = clTopBar;
    this.detailRecycleView = detailRecycleView;
    this.ivBack = ivBack;
    this.shatterBottomLayout = shatterBottomLayout;
    this.shatterInputCom = shatterInputCom;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTheaterName = tvTheaterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTheaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root rather than the parent,
    // which is what bind needs. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_theater_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTheaterDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so that after a break it still names the lookup that
    // failed. With btnShare missing, the message names btnShare even if later views are missing
    // too.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.detailRecycleView;
      RecyclerView detailRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycleView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.shatterBottomLayout;
      FrameLayout shatterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterBottomLayout == null) {
        break missingId;
      }

      id = R.id.shatterInputCom;
      FrameLayout shatterInputCom = ViewBindings.findChildViewById(rootView, id);
      if (shatterInputCom == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTheaterName;
      TextView tvTheaterName = ViewBindings.findChildViewById(rootView, id);
      if (tvTheaterName == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; otherwise it throws ClassCastException
      // instead of the missing-id message.
      return new ActivityAiTheaterDetailBinding((RelativeLayout) rootView, btnBack, btnEdit,
          btnShare, clTopBar, detailRecycleView, ivBack, shatterBottomLayout, shatterInputCom,
          smartRefreshLayout, tvTheaterName);
    }
    // getResourceName maps the int id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
