/*
 * Turns the activity_main layout into one object that holds each needed view in a typed field.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up ten child
 * ids in a fixed order and builds the binding only when every one of them is found; otherwise it
 * throws, naming the first id it could not find. The root itself is exposed twice, through getRoot
 * and through mainRoot, and both hold the same ConstraintLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.MainTabLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so getRoot can override the ViewBinding method with
   * this narrower return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final FrameLayout flCenterBtn;

  @NonNull
  public final FrameLayout flCenterBtnBg;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivFetterTab;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final ViewPager2 mainVpContainer;

  @NonNull
  public final SVGAImageView svgCenterCreate;

  @NonNull
  public final MainTabLayout tabLayout;

  @NonNull
  public final FrameLayout webLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCreate,
      @NonNull ConstraintLayout clCreate, @NonNull FrameLayout flCenterBtn,
      @NonNull FrameLayout flCenterBtnBg, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivFetterTab, @NonNull ConstraintLayout mainRoot,
      @NonNull ViewPager2 mainVpContainer, @NonNull SVGAImageView svgCenterCreate,
      @NonNull MainTabLayout tabLayout, @NonNull FrameLayout webLayout) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clCreate = clCreate;
    this.flCenterBtn = flCenterBtn;
    this.flCenterBtnBg = flCenterBtnBg;
    this.fragmentContainer = fragmentContainer;
    this.ivFetterTab = ivFetterTab;
    this.mainRoot = mainRoot;
    this.mainVpContainer = mainVpContainer;
    this.svgCenterCreate = svgCenterCreate;
    this.tabLayout = tabLayout;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add getRoot() to its view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent, which is what bind needs. Passing parent still lets the inflater build layout params
    // for it. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails and control breaks out of the
    // labeled block, the message built below names that id. For example, if btnCreate is found but
    // clCreate is not, the error names clCreate.
    int id;
    missingId: {
      id = R.id.btnCreate;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // this id throws ClassCastException rather than counting as missing.
      ImageView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.clCreate;
      ConstraintLayout clCreate = ViewBindings.findChildViewById(rootView, id);
      if (clCreate == null) {
        break missingId;
      }

      id = R.id.flCenterBtn;
      FrameLayout flCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (flCenterBtn == null) {
        break missingId;
      }

      id = R.id.flCenterBtnBg;
      FrameLayout flCenterBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (flCenterBtnBg == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivFetterTab;
      ImageView ivFetterTab = ViewBindings.findChildViewById(rootView, id);
      if (ivFetterTab == null) {
        break missingId;
      }

      // This cast runs before the last four lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when later ids are also absent.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.main_vp_container;
      ViewPager2 mainVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVpContainer == null) {
        break missingId;
      }

      id = R.id.svgCenterCreate;
      SVGAImageView svgCenterCreate = ViewBindings.findChildViewById(rootView, id);
      if (svgCenterCreate == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MainTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.webLayout;
      FrameLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned non-null views.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnCreate, clCreate, flCenterBtn,
          flCenterBtnBg, fragmentContainer, ivFetterTab, mainRoot, mainVpContainer,
          svgCenterCreate, tabLayout, webLayout);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
