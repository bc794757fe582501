/*
 * Binds the theater-guide layout's required child views into final fields so callers can reach
 * them without repeated lookups. inflate inflates the layout and passes it to bind. bind resolves
 * nineteen children by id in a fixed order and passes them, together with the root, to the private
 * constructor. The root also serves as guideLayout, so the same RelativeLayout object is reachable
 * both from getRoot and from that field. Any missing child aborts binding with an exception
 * carrying that child's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class FragmentMomentsTheaterGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnChapter;

  @NonNull
  public final FinancialNumberMediumTextView btnChapterText;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnRepayClose;

  @NonNull
  public final ImageView chapterBgView;

  @NonNull
  public final SourceHanSerifCNMediumTextView chapterContent;

  @NonNull
  public final SourceHanSerifCNMediumTextView chapterTitle;

  @NonNull
  public final SourceHanSerifCNMediumTextView chapterTitle1;

  /**
   * Holds the same object as rootView; bind sets it from the root itself instead of searching for
   * it among the children.
   */
  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final ImageView guideTitleBottom;

  @NonNull
  public final ImageView guideTitleTop;

  @NonNull
  public final ImageView iconChapter;

  @NonNull
  public final RelativeLayout layoutChapter;

  @NonNull
  public final RelativeLayout layoutRepay;

  @NonNull
  public final SourceHanSerifCNMediumTextView repayCancel;

  @NonNull
  public final LinearLayout repayContent;

  @NonNull
  public final SourceHanSerifCNMediumTextView repayEnter;

  @NonNull
  public final LinearLayout stoneLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FinancialNumberMediumTextView tvTotalStone;

  /**
   * bind passes the same reference as rootView and guideLayout, and the constructor stores both
   * without comparing them.
   */
  private FragmentMomentsTheaterGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnChapter, @NonNull FinancialNumberMediumTextView btnChapterText,
      @NonNull ImageView btnClose, @NonNull ImageView btnRepayClose,
      @NonNull ImageView chapterBgView, @NonNull SourceHanSerifCNMediumTextView chapterContent,
      @NonNull SourceHanSerifCNMediumTextView chapterTitle,
      @NonNull SourceHanSerifCNMediumTextView chapterTitle1, @NonNull RelativeLayout guideLayout,
      @NonNull ImageView guideTitleBottom, @NonNull ImageView guideTitleTop,
      @NonNull ImageView iconChapter, @NonNull RelativeLayout layoutChapter,
      @NonNull RelativeLayout layoutRepay, @NonNull SourceHanSerifCNMediumTextView repayCancel,
      @NonNull LinearLayout repayContent, @NonNull SourceHanSerifCNMediumTextView repayEnter,
      @NonNull LinearLayout stoneLayout, @NonNull LinearLayout titleLayout,
      @NonNull FinancialNumberMediumTextView tvTotalStone) {
    this.rootView = rootView;
    this.btnChapter = btnChapter;
    this.btnChapterText = btnChapterText;
    this.btnClose = btnClose;
    this.btnRepayClose = btnRepayClose;
    this.chapterBgView = chapterBgView;
    this.chapterContent = chapterContent;
    this.chapterTitle = chapterTitle;
    this.chapterTitle1 = chapterTitle1;
    this.guideLayout = guideLayout;
    this.guideTitleBottom = guideTitleBottom;
    this.guideTitleTop = guideTitleTop;
    this.iconChapter = iconChapter;
    this.layoutChapter = layoutChapter;
    this.layoutRepay = layoutRepay;
    this.repayCancel = repayCancel;
    this.repayContent = repayContent;
    this.repayEnter = repayEnter;
    this.stoneLayout = stoneLayout;
    this.titleLayout = titleLayout;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentMomentsTheaterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentsTheaterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the inflated root as the returned view while
    // still letting a non-null parent supply its layout params.
    View root = inflater.inflate(R.layout.fragment_moments_theater_guide, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentsTheaterGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report which view
      // failed, since the break leaves id holding the failed view's resource id.
      id = R.id.btnChapter;
      LinearLayout btnChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnChapter == null) {
        break missingId;
      }

      id = R.id.btnChapterText;
      // The lookup's generic result is cast to the declared class here, so a view with this id of
      // another class throws a ClassCastException rather than taking the break path.
      FinancialNumberMediumTextView btnChapterText = ViewBindings.findChildViewById(rootView, id);
      if (btnChapterText == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRepayClose;
      ImageView btnRepayClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRepayClose == null) {
        break missingId;
      }

      id = R.id.chapterBgView;
      ImageView chapterBgView = ViewBindings.findChildViewById(rootView, id);
      if (chapterBgView == null) {
        break missingId;
      }

      id = R.id.chapterContent;
      SourceHanSerifCNMediumTextView chapterContent = ViewBindings.findChildViewById(rootView, id);
      if (chapterContent == null) {
        break missingId;
      }

      id = R.id.chapterTitle;
      SourceHanSerifCNMediumTextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.chapterTitle1;
      SourceHanSerifCNMediumTextView chapterTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle1 == null) {
        break missingId;
      }

      // The root is taken as guideLayout with no lookup, so this field can never be reported
      // missing; if the layout's root is not a RelativeLayout, this cast throws before any later
      // lookup runs.
      RelativeLayout guideLayout = (RelativeLayout) rootView;

      // id still holds chapterTitle1's value at this point, but it is overwritten before the next
      // break can occur, so the report stays accurate.
      id = R.id.guide_title_bottom;
      ImageView guideTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBottom == null) {
        break missingId;
      }

      id = R.id.guide_title_top;
      ImageView guideTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleTop == null) {
        break missingId;
      }

      id = R.id.iconChapter;
      ImageView iconChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconChapter == null) {
        break missingId;
      }

      id = R.id.layoutChapter;
      RelativeLayout layoutChapter = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapter == null) {
        break missingId;
      }

      id = R.id.layoutRepay;
      RelativeLayout layoutRepay = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepay == null) {
        break missingId;
      }

      id = R.id.repayCancel;
      SourceHanSerifCNMediumTextView repayCancel = ViewBindings.findChildViewById(rootView, id);
      if (repayCancel == null) {
        break missingId;
      }

      id = R.id.repayContent;
      LinearLayout repayContent = ViewBindings.findChildViewById(rootView, id);
      if (repayContent == null) {
        break missingId;
      }

      id = R.id.repayEnter;
      SourceHanSerifCNMediumTextView repayEnter = ViewBindings.findChildViewById(rootView, id);
      if (repayEnter == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      LinearLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalStone;
      FinancialNumberMediumTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeeded; the root is passed twice, once as rootView
      // and once as guideLayout.
      return new FragmentMomentsTheaterGuideBinding((RelativeLayout) rootView, btnChapter,
          btnChapterText, btnClose, btnRepayClose, chapterBgView, chapterContent, chapterTitle,
          chapterTitle1, guideLayout, guideTitleBottom, guideTitleTop, iconChapter, layoutChapter,
          layoutRepay, repayCancel, repayContent, repayEnter, stoneLayout, titleLayout,
          tvTotalStone);
    }
    // Only the first missing view in lookup order is named: if both repayCancel and tvTotalStone
    // were absent, the message names repayCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
