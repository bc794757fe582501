/*
 * Wraps the fragment_love_guide layout, whose root is a LinearLayout, in one object with a final
 * field for each of eight child views. These include a custom EnergyView2 and a RecyclerView.
 * Either inflate overload creates the view tree and then calls bind. bind resolves the children in
 * a fixed order and builds the instance only when all eight are found. Otherwise it throws, and
 * the message names the first id that was missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.EnergyView2;

public final class FragmentLoveGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLoveTopBar;

  /**
   * The field has the custom type EnergyView2, so bind needs a view of that class under
   * R.id.energyView. A view of another type there would fail the cast inside the lookup.
   */
  @NonNull
  public final EnergyView2 energyView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoveGuideSetting;

  @NonNull
  public final ImageView ivNoEnergy;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rcy;

  private FragmentLoveGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLoveTopBar, @NonNull EnergyView2 energyView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoveGuideSetting, @NonNull ImageView ivNoEnergy,
      @NonNull LinearLayout llBack, @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.clLoveTopBar = clLoveTopBar;
    this.energyView = energyView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivLoveGuideSetting = ivLoveGuideSetting;
    this.ivNoEnergy = ivNoEnergy;
    this.llBack = llBack;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment. The root then gets no layout params
    // from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and adding the view
    // is done in the next step, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_love_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoveGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it. The return
    // inside the block is reached only when every lookup succeeds.
    missingId: {
      // id is assigned before every lookup, so when the loop of checks stops early, id still names
      // the view that was missing.
      id = R.id.clLoveTopBar;
      ConstraintLayout clLoveTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clLoveTopBar == null) {
        break missingId;
      }

      id = R.id.energyView;
      EnergyView2 energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoveGuideSetting;
      ImageView ivLoveGuideSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveGuideSetting == null) {
        break missingId;
      }

      id = R.id.ivNoEnergy;
      ImageView ivNoEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEnergy == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rcy;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot satisfy
      // any of these ids.
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only after every child lookup has succeeded. A
      // root of another type therefore throws ClassCastException only once all children are
      // present.
      return new FragmentLoveGuideBinding((LinearLayout) rootView, clLoveTopBar, energyView,
          flContent, ivBack, ivLoveGuideSetting, ivNoEnergy, llBack, rcy);
    }
    // getResourceName turns the stored numeric id into its resource name. The thrown
    // NullPointerException then reports that name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
