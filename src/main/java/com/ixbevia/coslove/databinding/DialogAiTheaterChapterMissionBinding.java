/*
 * Holds typed references to the dialog_ai_theater_chapter_mission layout: its ConstraintLayout
 * root and eight views found beneath it by ID. Callers either inflate the layout, which routes the
 * new tree through bind, or call bind on a tree they already have. bind checks every required view
 * in a fixed order and calls the private constructor only after all are found, so a returned
 * binding never holds a null field. A layout that lacks any of those IDs makes bind throw rather
 * than return a partial object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.ixbevia.coslove.widget.PrintTextView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class DialogAiTheaterChapterMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chapterBgView;

  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ImageView guideTitleBottom;

  @NonNull
  public final ImageView guideTitleTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final PrintTextView tvDesc;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvTittle;

  private DialogAiTheaterChapterMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chapterBgView, @NonNull LocalShapeBlurView clBlurBg,
      @NonNull ImageView guideTitleBottom, @NonNull ImageView guideTitleTop,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDown, @NonNull PrintTextView tvDesc,
      @NonNull SourceHanSerifCNMediumTextView tvTittle) {
    this.rootView = rootView;
    this.chapterBgView = chapterBgView;
    this.clBlurBg = clBlurBg;
    this.guideTitleBottom = guideTitleBottom;
    this.guideTitleTop = guideTitleTop;
    this.ivClose = ivClose;
    this.llDown = llDown;
    this.tvDesc = tvDesc;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTheaterChapterMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTheaterChapterMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching is left to the
    // explicit addView below. A null parent combined with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_ai_theater_chapter_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTheaterChapterMissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. Because id is reassigned before
    // each lookup, the break leaves it naming the view that failed. For example, with only llDown
    // absent, id equals R.id.llDown at the throw.
    missingId: {
      id = R.id.chapterBgView;
      // findChildViewById searches beneath rootView, not rootView itself, so every ID here must
      // belong to a descendant. The assignment casts the result to the declared type, so a view of
      // another class at that ID throws ClassCastException.
      ImageView chapterBgView = ViewBindings.findChildViewById(rootView, id);
      if (chapterBgView == null) {
        break missingId;
      }

      id = R.id.clBlurBg;
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      id = R.id.guideTitleBottom;
      ImageView guideTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBottom == null) {
        break missingId;
      }

      id = R.id.guideTitleTop;
      ImageView guideTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleTop == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayout llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      PrintTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      SourceHanSerifCNMediumTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails here, and only after all eight child lookups have succeeded.
      return new DialogAiTheaterChapterMissionBinding((ConstraintLayout) rootView, chapterBgView,
          clBlurBg, guideTitleBottom, guideTitleTop, ivClose, llDown, tvDesc, tvTittle);
    }
    // The numeric ID is turned into its resource name so the message says which view is missing.
    // Callers see a NullPointerException for a layout missing any required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
