/*
 * Wraps the fragment_love_guide_detail layout in one object with a final, non-null field for each
 * of 24 child views. The root is a ConstraintLayout. The children include several ConstraintLayout
 * and LinearLayout containers, many TextViews, a plain View and an EvaAnimViewV3 animation view.
 * Both inflate overloads end in bind. bind resolves every child by id in the declared order and
 * passes all 24 views, plus the cast root, to the private constructor. If any lookup fails, bind
 * throws instead of returning a partly filled object. Fields are final and set once, so the
 * binding always points at the view tree it was built from.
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
import com.yy.yyeva.view.EvaAnimViewV3;

public final class FragmentLoveGuideDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChange;

  @NonNull
  public final ConstraintLayout clFirstGuide;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ConstraintLayout clNoEnergy;

  @NonNull
  public final ConstraintLayout clStartGet;

  @NonNull
  public final ImageView ivChange;

  /**
   * Declared as a ConstraintLayout. The lookup below must therefore find a ConstraintLayout under
   * R.id.llContent, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llShine;

  @NonNull
  public final LinearLayout llTv1;

  @NonNull
  public final LinearLayout llTv2;

  @NonNull
  public final LinearLayout llTv3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvIncreaseEnergy;

  @NonNull
  public final TextView tvLingGan;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStartGet;

  @NonNull
  public final TextView tvStartUse;

  /**
   * Kept as a plain View, so bind accepts any view class under R.id.vClearBar.
   */
  @NonNull
  public final View vClearBar;

  /**
   * Typed as EvaAnimViewV3, so the layout must place that class, or a subclass of it, under
   * R.id.vMp4.
   */
  @NonNull
  public final EvaAnimViewV3 vMp4;

  /**
   * Private, so instances come only from bind. Argument order matches the field order, and
   * swapping two views of the same type here would compile but bind the wrong view.
   */
  private FragmentLoveGuideDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChange, @NonNull ConstraintLayout clFirstGuide,
      @NonNull ConstraintLayout clNoData, @NonNull ConstraintLayout clNoEnergy,
      @NonNull ConstraintLayout clStartGet, @NonNull ImageView ivChange,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llShine,
      @NonNull LinearLayout llTv1, @NonNull LinearLayout llTv2, @NonNull LinearLayout llTv3,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvChange, @NonNull TextView tvClear, @NonNull TextView tvConsume,
      @NonNull TextView tvIncreaseEnergy, @NonNull TextView tvLingGan, @NonNull TextView tvRetry,
      @NonNull TextView tvStartGet, @NonNull TextView tvStartUse, @NonNull View vClearBar,
      @NonNull EvaAnimViewV3 vMp4) {
    this.rootView = rootView;
    this.clChange = clChange;
    this.clFirstGuide = clFirstGuide;
    this.clNoData = clNoData;
    this.clNoEnergy = clNoEnergy;
    this.clStartGet = clStartGet;
    this.ivChange = ivChange;
    this.llContent = llContent;
    this.llShine = llShine;
    this.llTv1 = llTv1;
    this.llTv2 = llTv2;
    this.llTv3 = llTv3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvChange = tvChange;
    this.tvClear = tvClear;
    this.tvConsume = tvConsume;
    this.tvIncreaseEnergy = tvIncreaseEnergy;
    this.tvLingGan = tvLingGan;
    this.tvRetry = tvRetry;
    this.tvStartGet = tvStartGet;
    this.tvStartUse = tvStartUse;
    this.vClearBar = vClearBar;
    this.vMp4 = vMp4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at construction. This is the view a fragment would hand back as
    // its content.
    return rootView;
  }

  @NonNull
  public static FragmentLoveGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. The root's layout params are then
    // left for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoveGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent, if given, only shapes the root's layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_love_guide_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoveGuideDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this labeled block. The code after the block runs only on
    // failure, and the return inside it runs only when all 24 views were found.
    missingId: {
      // id is written before each lookup so that, on a break, it names the view that failed. With
      // clChange present and clFirstGuide absent, the error names clFirstGuide.
      id = R.id.clChange;
      // findChildViewById looks only below rootView and returns null when nothing matches. Each
      // null is turned into the break that follows.
      ConstraintLayout clChange = ViewBindings.findChildViewById(rootView, id);
      if (clChange == null) {
        break missingId;
      }

      id = R.id.clFirstGuide;
      ConstraintLayout clFirstGuide = ViewBindings.findChildViewById(rootView, id);
      if (clFirstGuide == null) {
        break missingId;
      }

      id = R.id.clNoData;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.clNoEnergy;
      ConstraintLayout clNoEnergy = ViewBindings.findChildViewById(rootView, id);
      if (clNoEnergy == null) {
        break missingId;
      }

      id = R.id.clStartGet;
      ConstraintLayout clStartGet = ViewBindings.findChildViewById(rootView, id);
      if (clStartGet == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llShine;
      LinearLayout llShine = ViewBindings.findChildViewById(rootView, id);
      if (llShine == null) {
        break missingId;
      }

      id = R.id.llTv1;
      LinearLayout llTv1 = ViewBindings.findChildViewById(rootView, id);
      if (llTv1 == null) {
        break missingId;
      }

      id = R.id.llTv2;
      LinearLayout llTv2 = ViewBindings.findChildViewById(rootView, id);
      if (llTv2 == null) {
        break missingId;
      }

      id = R.id.llTv3;
      LinearLayout llTv3 = ViewBindings.findChildViewById(rootView, id);
      if (llTv3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      // The generic return type is cast at assignment, so a view of the wrong class under an id
      // throws ClassCastException here rather than being treated as missing.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvConsume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tvIncreaseEnergy;
      TextView tvIncreaseEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseEnergy == null) {
        break missingId;
      }

      id = R.id.tvLingGan;
      TextView tvLingGan = ViewBindings.findChildViewById(rootView, id);
      if (tvLingGan == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvStartGet;
      TextView tvStartGet = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGet == null) {
        break missingId;
      }

      id = R.id.tvStartUse;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      id = R.id.vClearBar;
      View vClearBar = ViewBindings.findChildViewById(rootView, id);
      if (vClearBar == null) {
        break missingId;
      }

      id = R.id.vMp4;
      // Last lookup. Reaching the return below proves every one of the 24 ids resolved.
      EvaAnimViewV3 vMp4 = ViewBindings.findChildViewById(rootView, id);
      if (vMp4 == null) {
        break missingId;
      }

      // The root cast happens only here, after all children resolved, so a root of the wrong type
      // shows up as ClassCastException only when no child is missing.
      return new FragmentLoveGuideDetailBinding((ConstraintLayout) rootView, clChange, clFirstGuide,
          clNoData, clNoEnergy, clStartGet, ivChange, llContent, llShine, llTv1, llTv2, llTv3, tv1,
          tv2, tv3, tvChange, tvClear, tvConsume, tvIncreaseEnergy, tvLingGan, tvRetry, tvStartGet,
          tvStartUse, vClearBar, vMp4);
    }
    // Turns the stored numeric id into its resource name for the message. A missing vMp4, for
    // example, is reported by name, not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
