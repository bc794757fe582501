/*
 * Collects the seven children of the view_gift_animation layout: two ConstraintLayout layers, two
 * SVGAImageViews, a TextView, a TickerView and an EvaAnimViewV3. inflate creates the layout and
 * passes the root to bind. bind looks up each child by ID in field order and stops at the first
 * absent one, throwing a NullPointerException with its resource name; otherwise it builds the
 * holder around the ConstraintLayout root. Fields are final, so the holder keeps referring to the
 * views found at bind time.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.robinhood.ticker.TickerView;
import com.yy.yyeva.view.EvaAnimViewV3;

public final class ViewGiftAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExtraEffectLayer;

  @NonNull
  public final ConstraintLayout clGIftBg;

  @NonNull
  public final SVGAImageView svgaIntimacy;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TickerView tvIntimacyRiseNum;

  @NonNull
  public final EvaAnimViewV3 vMp4;

  @NonNull
  public final SVGAImageView vSvga;

  /**
   * Private; an instance exists only after bind has confirmed all seven views.
   */
  private ViewGiftAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExtraEffectLayer, @NonNull ConstraintLayout clGIftBg,
      @NonNull SVGAImageView svgaIntimacy, @NonNull TextView tvGiftNum,
      @NonNull TickerView tvIntimacyRiseNum, @NonNull EvaAnimViewV3 vMp4,
      @NonNull SVGAImageView vSvga) {
    this.rootView = rootView;
    this.clExtraEffectLayer = clExtraEffectLayer;
    this.clGIftBg = clGIftBg;
    this.svgaIntimacy = svgaIntimacy;
    this.tvGiftNum = tvGiftNum;
    this.tvIntimacyRiseNum = tvIntimacyRiseNum;
    this.vMp4 = vMp4;
    this.vSvga = vSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the result has to be added to a
    // container by the caller before it can appear on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching is the separate addView step, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_gift_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftAnimationBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share id, so the failure path knows which one broke out. For example, if
    // vMp4 is missing the message names vMp4, and vSvga after it is never looked up.
    missingId: {
      id = R.id.clExtraEffectLayer;
      ConstraintLayout clExtraEffectLayer = ViewBindings.findChildViewById(rootView, id);
      if (clExtraEffectLayer == null) {
        break missingId;
      }

      id = R.id.clGIftBg;
      ConstraintLayout clGIftBg = ViewBindings.findChildViewById(rootView, id);
      if (clGIftBg == null) {
        break missingId;
      }

      id = R.id.svgaIntimacy;
      SVGAImageView svgaIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (svgaIntimacy == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tvIntimacyRiseNum;
      TickerView tvIntimacyRiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyRiseNum == null) {
        break missingId;
      }

      id = R.id.vMp4;
      EvaAnimViewV3 vMp4 = ViewBindings.findChildViewById(rootView, id);
      if (vMp4 == null) {
        break missingId;
      }

      id = R.id.vSvga;
      SVGAImageView vSvga = ViewBindings.findChildViewById(rootView, id);
      if (vSvga == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is of another type.
      return new ViewGiftAnimationBinding((ConstraintLayout) rootView, clExtraEffectLayer, clGIftBg,
          svgaIntimacy, tvGiftNum, tvIntimacyRiseNum, vMp4, vSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
