/*
 * Maps the activity_heart_moments layout, whose root must be a RelativeLayout, onto fifteen typed
 * child fields. Most are ImageViews, TextViews, RelativeLayouts and FrameLayouts; there is also
 * one plain View and one SVGAImageView. Each inflate overload inflates the layout and hands the
 * root to bind. bind looks up every child by ID in field order and builds the instance only when
 * all of them are present. The first absent ID ends the search with a NullPointerException that
 * gives that ID's resource name, so no partly filled binding can ever exist.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityHeartMomentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnScrollToBottom;

  @NonNull
  public final ImageView icHeartMomentMan;

  @NonNull
  public final FrameLayout shatterBottomLayout;

  @NonNull
  public final FrameLayout shatterContentLayout;

  @NonNull
  public final FrameLayout shatterHurryLayout;

  /**
   * Declared as a plain View, so a view of any class with this ID satisfies the lookup. Every
   * other field needs exactly its declared widget class or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView stoneIcon1;

  @NonNull
  public final RelativeLayout stoneLayout;

  @NonNull
  public final TextView stoneText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final SVGAImageView vipSvgaAnim;

  /**
   * The constructor is private, so bind is the only way to get an instance. Every argument has
   * already been checked for null there.
   */
  private ActivityHeartMomentsBinding(@NonNull RelativeLayout rootView, @NonNull TextView barTitle,
      @NonNull ImageView bgView, @NonNull ImageView btnArrow, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnScrollToBottom, @NonNull ImageView icHeartMomentMan,
      @NonNull FrameLayout shatterBottomLayout, @NonNull FrameLayout shatterContentLayout,
      @NonNull FrameLayout shatterHurryLayout, @NonNull View statusBar,
      @NonNull ImageView stoneIcon1, @NonNull RelativeLayout stoneLayout,
      @NonNull TextView stoneText, @NonNull RelativeLayout titleBar,
      @NonNull SVGAImageView vipSvgaAnim) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.bgView = bgView;
    this.btnArrow = btnArrow;
    this.btnBack = btnBack;
    this.btnScrollToBottom = btnScrollToBottom;
    this.icHeartMomentMan = icHeartMomentMan;
    this.shatterBottomLayout = shatterBottomLayout;
    this.shatterContentLayout = shatterContentLayout;
    this.shatterHurryLayout = shatterHurryLayout;
    this.statusBar = statusBar;
    this.stoneIcon1 = stoneIcon1;
    this.stoneLayout = stoneLayout;
    this.stoneText = stoneText;
    this.titleBar = titleBar;
    this.vipSvgaAnim = vipSvgaAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is used only to build the
    // root's layout params, and the inflated root, not the parent, is what reaches bind. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_heart_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartMomentsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the last looked-up ID after
    // any break. This is how the exception below knows which view was absent.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, a layout that lacks
      // both barTitle and vipSvgaAnim reports only barTitle.
      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnArrow;
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnScrollToBottom;
      RelativeLayout btnScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollToBottom == null) {
        break missingId;
      }

      id = R.id.icHeartMomentMan;
      ImageView icHeartMomentMan = ViewBindings.findChildViewById(rootView, id);
      if (icHeartMomentMan == null) {
        break missingId;
      }

      id = R.id.shatterBottomLayout;
      FrameLayout shatterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterBottomLayout == null) {
        break missingId;
      }

      id = R.id.shatterContentLayout;
      FrameLayout shatterContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterContentLayout == null) {
        break missingId;
      }

      id = R.id.shatterHurryLayout;
      FrameLayout shatterHurryLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterHurryLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.stoneIcon1;
      ImageView stoneIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (stoneIcon1 == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      RelativeLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.stoneText;
      TextView stoneText = ViewBindings.findChildViewById(rootView, id);
      if (stoneText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vipSvgaAnim;
      SVGAImageView vipSvgaAnim = ViewBindings.findChildViewById(rootView, id);
      if (vipSvgaAnim == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new ActivityHeartMomentsBinding((RelativeLayout) rootView, barTitle, bgView, btnArrow,
          btnBack, btnScrollToBottom, icHeartMomentMan, shatterBottomLayout, shatterContentLayout,
          shatterHurryLayout, statusBar, stoneIcon1, stoneLayout, stoneText, titleBar, vipSvgaAnim);
    }
    // getResourceName turns the numeric ID back into its full resource name. If stoneText were
    // missing, the message would be the fixed prefix followed by a name ending in id/stoneText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
