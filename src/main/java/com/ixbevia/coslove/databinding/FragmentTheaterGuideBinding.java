/*
 * Wraps R.layout.fragment_theater_guide in an object holding its RelativeLayout root and twenty
 * child fields. Nineteen of those fields are found by id lookup, and one, guideLayout, is the root
 * itself. The flow is the same as the other bindings: inflate produces the tree, and bind verifies
 * each lookup in order before calling the private constructor. The first missing id aborts
 * construction with a NullPointerException naming it. After that the fields are final and refer to
 * the views of that single inflated tree.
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

public final class FragmentTheaterGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnChapter;

  /**
   * The lookup casts to this custom number text view type, as it does for tvTotalStone, so a
   * different widget class under either id causes a ClassCastException.
   */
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

  /**
   * Bound from its own id, R.id.chapterTitle1, so it is a separate view from chapterTitle and both
   * must be present.
   */
  @NonNull
  public final SourceHanSerifCNMediumTextView chapterTitle1;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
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
   * Receives the root twice, once as rootView and once as guideLayout; only bind calls it, after
   * every looked-up argument has been checked for null.
   */
  private FragmentTheaterGuideBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentTheaterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so LayoutInflater returns the inflated root rather than parent;
    // attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_theater_guide, parent, false);
    // attachToParent set to true with a null parent fails here, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Trace: with btnChapter and btnChapterText present and btnClose absent, id stays
      // R.id.btnClose, the other lookups are skipped and the exception names btnClose.
      id = R.id.btnChapter;
      LinearLayout btnChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnChapter == null) {
        break missingId;
      }

      id = R.id.btnChapterText;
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

      // No id lookup or null check is done here, since the root cannot be missing; if the root is
      // not a RelativeLayout this cast throws ClassCastException before the later lookups run.
      RelativeLayout guideLayout = (RelativeLayout) rootView;

      // The ids for guideTitleBottom and guideTitleTop are written with underscores, while the
      // field names are camel case; renaming either id in the layout must be matched here.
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

      // The root is cast a second time for the rootView parameter, so the constructor gets the
      // same instance in both slots.
      return new FragmentTheaterGuideBinding((RelativeLayout) rootView, btnChapter, btnChapterText,
          btnClose, btnRepayClose, chapterBgView, chapterContent, chapterTitle, chapterTitle1,
          guideLayout, guideTitleBottom, guideTitleTop, iconChapter, layoutChapter, layoutRepay,
          repayCancel, repayContent, repayEnter, stoneLayout, titleLayout, tvTotalStone);
    }
    // Only a break reaches this point; the message joins the fixed prefix with the full resource
    // name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
