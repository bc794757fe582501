/*
 * Binds the moments_theater_image_select layout, whose root must be a RelativeLayout, to thirteen
 * typed child fields. These include a RecyclerView, three SVGAImageView animation views and
 * several custom text widgets. Callers get a binding from inflate, which builds the view tree and
 * hands the root to bind, or from bind on a root they already hold. bind resolves the ids one by
 * one in declaration order and builds the object only if all thirteen resolve. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberHeavyTextView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Provides direct access to all the views for a view.
 */
public final class MomentsTheaterImageSelectBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; the cast in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final RelativeLayout btnStone;

  @NonNull
  public final ImageView iconStone;

  @NonNull
  public final TextView imageTip;

  @NonNull
  public final ImageView imageTipBg;

  /**
   * Exposed as a bare RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * svgaStar1, svgaStar2 and vipSvgaAnim share the SVGAImageView type, but each is a separate view
   * looked up by its own id.
   */
  @NonNull
  public final SVGAImageView svgaStar1;

  @NonNull
  public final SVGAImageView svgaStar2;

  @NonNull
  public final FinancialNumberHeavyTextView textStone;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvTitle;

  @NonNull
  public final SVGAImageView vipSvgaAnim;

  /**
   * Private; only bind constructs instances, after every argument has passed its null check.
   */
  private MomentsTheaterImageSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEnter, @NonNull RelativeLayout btnStone, @NonNull ImageView iconStone,
      @NonNull TextView imageTip, @NonNull ImageView imageTipBg, @NonNull RecyclerView recycleView,
      @NonNull SVGAImageView svgaStar1, @NonNull SVGAImageView svgaStar2,
      @NonNull FinancialNumberHeavyTextView textStone, @NonNull RelativeLayout tipLayout,
      @NonNull RelativeLayout titleLayout, @NonNull SourceHanSerifCNMediumTextView tvTitle,
      @NonNull SVGAImageView vipSvgaAnim) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnStone = btnStone;
    this.iconStone = iconStone;
    this.imageTip = imageTip;
    this.imageTipBg = imageTipBg;
    this.recycleView = recycleView;
    this.svgaStar1 = svgaStar1;
    this.svgaStar2 = svgaStar2;
    this.textStone = textStone;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.vipSvgaAnim = vipSvgaAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsTheaterImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides later where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and the
    // addView below does any attachment.
    View root = inflater.inflate(R.layout.moments_theater_image_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout that has all thirteen ids among its descendants.
   */
  @NonNull
  public static MomentsTheaterImageSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can report it. For example, if
      // btnEnter and btnStone resolve but iconStone does not, the block is left with id equal to
      // R.id.iconStone.
      id = R.id.btnEnter;
      ImageView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnStone;
      RelativeLayout btnStone = ViewBindings.findChildViewById(rootView, id);
      if (btnStone == null) {
        break missingId;
      }

      id = R.id.iconStone;
      ImageView iconStone = ViewBindings.findChildViewById(rootView, id);
      if (iconStone == null) {
        break missingId;
      }

      id = R.id.imageTip;
      TextView imageTip = ViewBindings.findChildViewById(rootView, id);
      if (imageTip == null) {
        break missingId;
      }

      id = R.id.imageTipBg;
      ImageView imageTipBg = ViewBindings.findChildViewById(rootView, id);
      if (imageTipBg == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // The lookups run in a fixed order, so when several views are missing, only the earliest one
      // in this sequence is reported.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.svgaStar1;
      SVGAImageView svgaStar1 = ViewBindings.findChildViewById(rootView, id);
      if (svgaStar1 == null) {
        break missingId;
      }

      id = R.id.svgaStar2;
      SVGAImageView svgaStar2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaStar2 == null) {
        break missingId;
      }

      id = R.id.textStone;
      FinancialNumberHeavyTextView textStone = ViewBindings.findChildViewById(rootView, id);
      if (textStone == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      RelativeLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SourceHanSerifCNMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vipSvgaAnim;
      SVGAImageView vipSvgaAnim = ViewBindings.findChildViewById(rootView, id);
      if (vipSvgaAnim == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; a root that is not a RelativeLayout fails at
      // this cast.
      return new MomentsTheaterImageSelectBinding((RelativeLayout) rootView, btnEnter, btnStone,
          iconStone, imageTip, imageTipBg, recycleView, svgaStar1, svgaStar2, textStone, tipLayout,
          titleLayout, tvTitle, vipSvgaAnim);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
