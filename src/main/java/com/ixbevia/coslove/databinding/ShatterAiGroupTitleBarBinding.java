/*
 * Holds typed references to the views of one title-bar layout: the btnBlack and btnMore images,
 * the btnCancelSelect and groupTitle labels, and the energyLayout, energySvga, energyView and
 * noEnergyView views. Every instance comes from bind, which looks up eight children by id, takes
 * rootLayout from the root itself, then looks up titleLayout, throwing at the first miss. getRoot
 * and the public rootLayout field refer to the same RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.EnergyView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterAiGroupTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView btnCancelSelect;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RelativeLayout energyLayout;

  @NonNull
  public final SVGAImageView energySvga;

  @NonNull
  public final EnergyView energyView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final RelativeLayout noEnergyView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  private ShatterAiGroupTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull TextView btnCancelSelect, @NonNull ImageView btnMore,
      @NonNull RelativeLayout energyLayout, @NonNull SVGAImageView energySvga,
      @NonNull EnergyView energyView, @NonNull TextView groupTitle,
      @NonNull RelativeLayout noEnergyView, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnCancelSelect = btnCancelSelect;
    this.btnMore = btnMore;
    this.energyLayout = energyLayout;
    this.energySvga = energySvga;
    this.energyView = energyView;
    this.groupTitle = groupTitle;
    this.noEnergyView = noEnergyView;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it, so parent must
    // then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.shatter_ai_group_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break leaves it at the failed one. For example,
    // if energySvga is missing, btnBlack through energyLayout resolve, the rest are skipped, and
    // the message names energySvga.
    missingId: {
      id = R.id.btnBlack;
      // The generic result is cast to the declared type at each assignment. A view of another type
      // under one of these ids therefore throws ClassCastException here rather than reaching the
      // null check.
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnCancelSelect;
      TextView btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.energyLayout;
      RelativeLayout energyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.energySvga;
      SVGAImageView energySvga = ViewBindings.findChildViewById(rootView, id);
      if (energySvga == null) {
        break missingId;
      }

      id = R.id.energyView;
      EnergyView energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.noEnergyView;
      RelativeLayout noEnergyView = ViewBindings.findChildViewById(rootView, id);
      if (noEnergyView == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root view is taken directly. This cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ShatterAiGroupTitleBarBinding((RelativeLayout) rootView, btnBlack, btnCancelSelect,
          btnMore, energyLayout, energySvga, energyView, groupTitle, noEnergyView, rootLayout,
          titleLayout);
    }
    // getResourceName yields the package:type/name form of the missing id, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
