/*
 * Holds typed references to the views of the activity_sound_result layout, so callers reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or from bind on a root they already have. The private constructor is
 * reached only through bind. bind needs every listed id to exist beneath the root, and the root
 * itself must be a ConstraintLayout, so after construction every public field is non-null. The
 * instance keeps no state beyond the views it references.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

/**
 * Implements ViewBinding, whose only member here is getRoot; every other public field is final and
 * assigned once in the constructor.
 */
public final class ActivitySoundResultBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout; it is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCloseFail;

  @NonNull
  public final TextView btnCloseSuccess;

  @NonNull
  public final TextView btnLoadingClose;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final FrameLayout flUploadingText;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden together through this one field, and likewise
   * for the two groups below.
   */
  @NonNull
  public final Group groupFail;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final Group groupUploading;

  @NonNull
  public final RCImageView ivLogo;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCloneFail;

  @NonNull
  public final TextView tvCloneFailTip;

  @NonNull
  public final TextView tvCloneSuccess;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUploadingReading;

  @NonNull
  public final TextView tvUploadingTip;

  /**
   * Private, so instances come only from bind, which passes each view here only after checking
   * that it is non-null.
   */
  private ActivitySoundResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCloseFail, @NonNull TextView btnCloseSuccess,
      @NonNull TextView btnLoadingClose, @NonNull ConstraintLayout clBack,
      @NonNull FrameLayout flUploadingText, @NonNull Group groupFail, @NonNull Group groupSuccess,
      @NonNull Group groupUploading, @NonNull RCImageView ivLogo, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llToolbar, @NonNull ProgressBar progress, @NonNull TextView tvCloneFail,
      @NonNull TextView tvCloneFailTip, @NonNull TextView tvCloneSuccess, @NonNull TextView tvClose,
      @NonNull TextView tvName, @NonNull TextView tvUploadingReading,
      @NonNull TextView tvUploadingTip) {
    this.rootView = rootView;
    this.btnCloseFail = btnCloseFail;
    this.btnCloseSuccess = btnCloseSuccess;
    this.btnLoadingClose = btnLoadingClose;
    this.clBack = clBack;
    this.flUploadingText = flUploadingText;
    this.groupFail = groupFail;
    this.groupSuccess = groupSuccess;
    this.groupUploading = groupUploading;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.llToolbar = llToolbar;
    this.progress = progress;
    this.tvCloneFail = tvCloneFail;
    this.tvCloneFailTip = tvCloneFailTip;
    this.tvCloneSuccess = tvCloneSuccess;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvUploadingReading = tvUploadingReading;
    this.tvUploadingTip = tvUploadingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; layout_ attributes on the layout's top element then
   * have no parent to build LayoutParams from.
   */
  @NonNull
  public static ActivitySoundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for it, but attach is always
    // false here; attaching is done below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_sound_result, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, from btn_close_fail through tv_uploading_tip, and returns only
   * after all 19 are found.
   */
  @NonNull
  public static ActivitySoundResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_close_fail;
      // findChildViewById searches beneath rootView and returns null instead of throwing when no
      // view has the id; a view of a different class under this id fails at this assignment with
      // ClassCastException.
      TextView btnCloseFail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFail == null) {
        break missingId;
      }

      id = R.id.btn_close_success;
      TextView btnCloseSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSuccess == null) {
        break missingId;
      }

      id = R.id.btn_loading_close;
      TextView btnLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingClose == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.fl_uploading_text;
      FrameLayout flUploadingText = ViewBindings.findChildViewById(rootView, id);
      if (flUploadingText == null) {
        break missingId;
      }

      id = R.id.group_fail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.group_uploading;
      Group groupUploading = ViewBindings.findChildViewById(rootView, id);
      if (groupUploading == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RCImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_clone_fail;
      TextView tvCloneFail = ViewBindings.findChildViewById(rootView, id);
      if (tvCloneFail == null) {
        break missingId;
      }

      id = R.id.tv_clone_fail_tip;
      TextView tvCloneFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloneFailTip == null) {
        break missingId;
      }

      id = R.id.tv_clone_success;
      TextView tvCloneSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvCloneSuccess == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uploading_reading;
      TextView tvUploadingReading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingReading == null) {
        break missingId;
      }

      id = R.id.tv_uploading_tip;
      TextView tvUploadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingTip == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new ActivitySoundResultBinding((ConstraintLayout) rootView, btnCloseFail,
          btnCloseSuccess, btnLoadingClose, clBack, flUploadingText, groupFail, groupSuccess,
          groupUploading, ivLogo, ivTitle, llToolbar, progress, tvCloneFail, tvCloneFailTip,
          tvCloneSuccess, tvClose, tvName, tvUploadingReading, tvUploadingTip);
    }
    // Reached only through break. If btn_close_success is absent, id still holds
    // R.id.btn_close_success, and getResourceName turns it into its package:type/entry name. The
    // message names only that view, even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return honest, so a missing view surfaces at bind time
    // rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
