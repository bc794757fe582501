/*
 * Wraps the views of the dialog_ai_theater_menu layout in one object, so callers reach them as
 * typed final fields instead of repeating id lookups. Both inflate overloads build the view tree
 * and pass its top view to bind. bind looks up 31 descendants by id, reuses the top view itself as
 * clRoot, and only then calls the private constructor. Because every lookup must succeed before an
 * instance exists, a returned binding has all 32 public fields set, and the first id that cannot
 * be found aborts bind with an exception naming it.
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

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances never change: every field is final and assigned once in the constructor, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class DialogAiTheaterMenuBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first view bind checks; if it is absent, none of the other lookups run.
   */
  @NonNull
  public final LocalShapeBlurView clBlurBg;

  /**
   * Not looked up by id: bind stores the top view here too, so clRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final ImageView ivChapterJump;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMenuClose;

  @NonNull
  public final ImageView ivMusicStatus;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llAuthorPanel;

  @NonNull
  public final LinearLayout llChapterJump;

  @NonNull
  public final LinearLayout llContinueEdit;

  @NonNull
  public final LinearLayout llMenuPanel;

  @NonNull
  public final LinearLayout llRePlayChapter;

  @NonNull
  public final LinearLayout llReplayWhole;

  @NonNull
  public final LinearLayout llRewardAuthor;

  @NonNull
  public final LinearLayout llSetMuteStatus;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llThumb;

  @NonNull
  public final SVGAImageView svgaRewardTips;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCloseAutoPlay;

  @NonNull
  public final TextView tvFontSizeBiggest;

  @NonNull
  public final TextView tvFontSizeLarge;

  @NonNull
  public final TextView tvFontSizeNormal;

  @NonNull
  public final TextView tvFontSizeSmall;

  @NonNull
  public final TextView tvMuteStatus;

  @NonNull
  public final TextView tvSpeedHigh;

  @NonNull
  public final TextView tvSpeedLow;

  @NonNull
  public final TextView tvSpeedMedium;

  @NonNull
  public final TextView tvTheaterDesc;

  @NonNull
  public final TextView tvTheaterName;

  /**
   * The last view bind checks; once it is found, the binding is built.
   */
  @NonNull
  public final ExpandableTextView vMissionDesc;

  /**
   * Private, so bind is the only way to get an instance, and by the time this runs every argument
   * has already been checked for null; the body only stores them.
   */
  private DialogAiTheaterMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalShapeBlurView clBlurBg, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivAuthorAvatar, @NonNull ImageView ivChapterJump, @NonNull ImageView ivCover,
      @NonNull ImageView ivMenuClose, @NonNull ImageView ivMusicStatus, @NonNull ImageView ivThumb,
      @NonNull LinearLayout llAuthorPanel, @NonNull LinearLayout llChapterJump,
      @NonNull LinearLayout llContinueEdit, @NonNull LinearLayout llMenuPanel,
      @NonNull LinearLayout llRePlayChapter, @NonNull LinearLayout llReplayWhole,
      @NonNull LinearLayout llRewardAuthor, @NonNull LinearLayout llSetMuteStatus,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llThumb,
      @NonNull SVGAImageView svgaRewardTips, @NonNull TextView tvAuthorName,
      @NonNull TextView tvCloseAutoPlay, @NonNull TextView tvFontSizeBiggest,
      @NonNull TextView tvFontSizeLarge, @NonNull TextView tvFontSizeNormal,
      @NonNull TextView tvFontSizeSmall, @NonNull TextView tvMuteStatus,
      @NonNull TextView tvSpeedHigh, @NonNull TextView tvSpeedLow, @NonNull TextView tvSpeedMedium,
      @NonNull TextView tvTheaterDesc, @NonNull TextView tvTheaterName,
      @NonNull ExpandableTextView vMissionDesc) {
    this.rootView = rootView;
    this.clBlurBg = clBlurBg;
    this.clRoot = clRoot;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivChapterJump = ivChapterJump;
    this.ivCover = ivCover;
    this.ivMenuClose = ivMenuClose;
    this.ivMusicStatus = ivMusicStatus;
    this.ivThumb = ivThumb;
    this.llAuthorPanel = llAuthorPanel;
    this.llChapterJump = llChapterJump;
    this.llContinueEdit = llContinueEdit;
    this.llMenuPanel = llMenuPanel;
    this.llRePlayChapter = llRePlayChapter;
    this.llReplayWhole = llReplayWhole;
    this.llRewardAuthor = llRewardAuthor;
    this.llSetMuteStatus = llSetMuteStatus;
    this.llShare = llShare;
    this.llThumb = llThumb;
    this.svgaRewardTips = svgaRewardTips;
    this.tvAuthorName = tvAuthorName;
    this.tvCloseAutoPlay = tvCloseAutoPlay;
    this.tvFontSizeBiggest = tvFontSizeBiggest;
    this.tvFontSizeLarge = tvFontSizeLarge;
    this.tvFontSizeNormal = tvFontSizeNormal;
    this.tvFontSizeSmall = tvFontSizeSmall;
    this.tvMuteStatus = tvMuteStatus;
    this.tvSpeedHigh = tvSpeedHigh;
    this.tvSpeedLow = tvSpeedLow;
    this.tvSpeedMedium = tvSpeedMedium;
    this.tvTheaterDesc = tvTheaterDesc;
    this.tvTheaterName = tvTheaterName;
    this.vMissionDesc = vMissionDesc;
  }

  /**
   * Returns the object that was passed in as rootView, which is the same object as clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the top view is never added to any
   * container here and its layout_ attributes get no parent to be resolved against.
   */
  @NonNull
  public static DialogAiTheaterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then passed to addView;
   * with a null parent and false this behaves like the one-argument overload.
   */
  @NonNull
  public static DialogAiTheaterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the top
    // view from parent while still returning the top view itself, not parent, which is what bind
    // needs; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_ai_theater_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an id is missing, the view may already have been added to parent by
    // then.
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order and the first missing one decides the message. For example,
   * if every view before llChapterJump exists but llChapterJump does not, id holds
   * R.id.llChapterJump at the break and the exception names it, even if later views are missing
   * too. A top view that is a ViewGroup but not a ConstraintLayout fails with ClassCastException
   * at the clRoot cast.
   */
  @NonNull
  public static DialogAiTheaterMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clBlurBg;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, not rootView
      // itself, and returns null when rootView is not a ViewGroup. Its result is cast to the
      // declared type on assignment, so an element of an unrelated class throws ClassCastException
      // here instead of the missing-view exception.
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      // The top view doubles as clRoot instead of being looked up, which is why this step has no
      // id assignment and no break.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivAuthorAvatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivChapterJump;
      ImageView ivChapterJump = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterJump == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMenuClose;
      ImageView ivMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuClose == null) {
        break missingId;
      }

      id = R.id.ivMusicStatus;
      ImageView ivMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicStatus == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llAuthorPanel;
      LinearLayout llAuthorPanel = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorPanel == null) {
        break missingId;
      }

      id = R.id.llChapterJump;
      LinearLayout llChapterJump = ViewBindings.findChildViewById(rootView, id);
      if (llChapterJump == null) {
        break missingId;
      }

      id = R.id.llContinueEdit;
      LinearLayout llContinueEdit = ViewBindings.findChildViewById(rootView, id);
      if (llContinueEdit == null) {
        break missingId;
      }

      id = R.id.llMenuPanel;
      LinearLayout llMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (llMenuPanel == null) {
        break missingId;
      }

      id = R.id.llRePlayChapter;
      LinearLayout llRePlayChapter = ViewBindings.findChildViewById(rootView, id);
      if (llRePlayChapter == null) {
        break missingId;
      }

      id = R.id.llReplayWhole;
      LinearLayout llReplayWhole = ViewBindings.findChildViewById(rootView, id);
      if (llReplayWhole == null) {
        break missingId;
      }

      id = R.id.llRewardAuthor;
      LinearLayout llRewardAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llRewardAuthor == null) {
        break missingId;
      }

      id = R.id.llSetMuteStatus;
      LinearLayout llSetMuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSetMuteStatus == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llThumb;
      LinearLayout llThumb = ViewBindings.findChildViewById(rootView, id);
      if (llThumb == null) {
        break missingId;
      }

      // Typed as SVGAImageView, so the element with this id must be that class or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.svgaRewardTips;
      SVGAImageView svgaRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (svgaRewardTips == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCloseAutoPlay;
      TextView tvCloseAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAutoPlay == null) {
        break missingId;
      }

      id = R.id.tvFontSizeBiggest;
      TextView tvFontSizeBiggest = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeBiggest == null) {
        break missingId;
      }

      id = R.id.tvFontSizeLarge;
      TextView tvFontSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeLarge == null) {
        break missingId;
      }

      id = R.id.tvFontSizeNormal;
      TextView tvFontSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeNormal == null) {
        break missingId;
      }

      id = R.id.tvFontSizeSmall;
      TextView tvFontSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeSmall == null) {
        break missingId;
      }

      id = R.id.tvMuteStatus;
      TextView tvMuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteStatus == null) {
        break missingId;
      }

      id = R.id.tvSpeedHigh;
      TextView tvSpeedHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHigh == null) {
        break missingId;
      }

      id = R.id.tvSpeedLow;
      TextView tvSpeedLow = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLow == null) {
        break missingId;
      }

      id = R.id.tvSpeedMedium;
      TextView tvSpeedMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedMedium == null) {
        break missingId;
      }

      id = R.id.tvTheaterDesc;
      TextView tvTheaterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTheaterDesc == null) {
        break missingId;
      }

      id = R.id.tvTheaterName;
      TextView tvTheaterName = ViewBindings.findChildViewById(rootView, id);
      if (tvTheaterName == null) {
        break missingId;
      }

      id = R.id.vMissionDesc;
      // The same type rule holds for ExpandableTextView.
      ExpandableTextView vMissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (vMissionDesc == null) {
        break missingId;
      }

      // Reached only after all 31 lookups have returned views. The cast repeats the one made for
      // clRoot, so the first two arguments are the same object. Many parameters share a type (six
      // ImageView, ten LinearLayout, twelve TextView), so a swap in this argument list would still
      // compile yet wire a field to the wrong view.
      return new DialogAiTheaterMenuBinding((ConstraintLayout) rootView, clBlurBg, clRoot,
          ivAuthorAvatar, ivChapterJump, ivCover, ivMenuClose, ivMusicStatus, ivThumb,
          llAuthorPanel, llChapterJump, llContinueEdit, llMenuPanel, llRePlayChapter, llReplayWhole,
          llRewardAuthor, llSetMuteStatus, llShare, llThumb, svgaRewardTips, tvAuthorName,
          tvCloseAutoPlay, tvFontSizeBiggest, tvFontSizeLarge, tvFontSizeNormal, tvFontSizeSmall,
          tvMuteStatus, tvSpeedHigh, tvSpeedLow, tvSpeedMedium, tvTheaterDesc, tvTheaterName,
          vMissionDesc);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
