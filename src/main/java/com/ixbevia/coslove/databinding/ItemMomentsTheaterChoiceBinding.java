/*
 * Wraps the item_moments_theater_choice layout in typed fields. inflate creates the view tree and
 * passes its root to bind. bind finds each required child by ID in a fixed order and hands them to
 * the private constructor. The object holds only these references, and they never change after
 * bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is non-null once constructed. rootView and rootLayout refer to the same
 * RelativeLayout, the root of the layout.
 */
public final class ItemMomentsTheaterChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnStone;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView imageSG;

  @NonNull
  public final ImageView longStarBottom;

  @NonNull
  public final ImageView longStarTop;

  @NonNull
  public final ConstraintLayout optLayout;

  @NonNull
  public final TextView optText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SVGAImageView starLeft;

  @NonNull
  public final SVGAImageView starLeft1;

  @NonNull
  public final SVGAImageView starRight;

  @NonNull
  public final SVGAImageView starRight1;

  @NonNull
  public final FinancialNumberBoldTextView textStone;

  /**
   * Private: the only caller is bind, which has checked every argument before calling.
   */
  private ItemMomentsTheaterChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnStone, @NonNull ImageView icon1, @NonNull ImageView imageSG,
      @NonNull ImageView longStarBottom, @NonNull ImageView longStarTop,
      @NonNull ConstraintLayout optLayout, @NonNull TextView optText,
      @NonNull RelativeLayout rootLayout, @NonNull SVGAImageView starLeft,
      @NonNull SVGAImageView starLeft1, @NonNull SVGAImageView starRight,
      @NonNull SVGAImageView starRight1, @NonNull FinancialNumberBoldTextView textStone) {
    this.rootView = rootView;
    this.btnStone = btnStone;
    this.icon1 = icon1;
    this.imageSG = imageSG;
    this.longStarBottom = longStarBottom;
    this.longStarTop = longStarTop;
    this.optLayout = optLayout;
    this.optText = optText;
    this.rootLayout = rootLayout;
    this.starLeft = starLeft;
    this.starLeft1 = starLeft1;
    this.starRight = starRight;
    this.starRight1 = starRight1;
    this.textStone = textStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout root, the view a caller places in a container or uses as an item view.
    return rootView;
  }

  @NonNull
  public static ItemMomentsTheaterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsTheaterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the inflater returns the layout root rather than
    // parent. Passing parent still lets it create matching layout params.
    View root = inflater.inflate(R.layout.item_moments_theater_choice, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent then throws a NullPointerException from
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsTheaterChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a failed lookup breaks out with exactly
    // that ID. The twelve child lookups run in a fixed order, and the first one that fails stops
    // the rest.
    missingId: {
      id = R.id.btnStone;
      // Searches only below the root, never the root itself. A view with this ID but a different
      // class throws ClassCastException at this assignment.
      RelativeLayout btnStone = ViewBindings.findChildViewById(rootView, id);
      if (btnStone == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.imageSG;
      ImageView imageSG = ViewBindings.findChildViewById(rootView, id);
      if (imageSG == null) {
        break missingId;
      }

      id = R.id.longStarBottom;
      ImageView longStarBottom = ViewBindings.findChildViewById(rootView, id);
      if (longStarBottom == null) {
        break missingId;
      }

      id = R.id.longStarTop;
      ImageView longStarTop = ViewBindings.findChildViewById(rootView, id);
      if (longStarTop == null) {
        break missingId;
      }

      id = R.id.optLayout;
      ConstraintLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.optText;
      TextView optText = ViewBindings.findChildViewById(rootView, id);
      if (optText == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID, so it cannot take the missing-ID path. A
      // root that is not a RelativeLayout throws ClassCastException, but only after the optText
      // lookup has passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.starLeft;
      SVGAImageView starLeft = ViewBindings.findChildViewById(rootView, id);
      if (starLeft == null) {
        break missingId;
      }

      id = R.id.starLeft1;
      SVGAImageView starLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (starLeft1 == null) {
        break missingId;
      }

      id = R.id.starRight;
      SVGAImageView starRight = ViewBindings.findChildViewById(rootView, id);
      if (starRight == null) {
        break missingId;
      }

      id = R.id.starRight1;
      SVGAImageView starRight1 = ViewBindings.findChildViewById(rootView, id);
      if (starRight1 == null) {
        break missingId;
      }

      id = R.id.textStone;
      FinancialNumberBoldTextView textStone = ViewBindings.findChildViewById(rootView, id);
      if (textStone == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rootLayout.
      return new ItemMomentsTheaterChoiceBinding((RelativeLayout) rootView, btnStone, icon1,
          imageSG, longStarBottom, longStarTop, optLayout, optText, rootLayout, starLeft, starLeft1,
          starRight, starRight1, textStone);
    }
    // Turns the failing ID into its resource name, for example one ending in ":id/btnStone" when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the non-null contract of every field: no binding is ever returned with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
