/*
 * Binds fragment_found_new by locating eight child views, among them a StateView, a TabLayout and
 * a NoScrollViewPager, under a ConstraintLayout root. It keeps them in final public fields for
 * callers. Inflation always goes through bind, which checks the IDs one by one and throws on the
 * first absent view. The private root is exposed only through getRoot.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.NoScrollViewPager;
import com.github.nukc.stateview.StateView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFoundNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final ConstraintLayout clCreate;

  /**
   * Typed ConstraintLayout despite its prefix. The layout view with ID ivSearchBar must be a
   * ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivSearchBar;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout llTopBarPanel;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The layout must declare NoScrollViewPager itself for this ID; a plain ViewPager would fail the
   * typed lookup.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Argument order in bind's constructor call must match these parameters. The two ImageViews and
   * the two ConstraintLayouts share types, so a swap would compile but bind the wrong views.
   */
  private FragmentFoundNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCreate,
      @NonNull ConstraintLayout clCreate, @NonNull ConstraintLayout ivSearchBar,
      @NonNull ImageView ivSearchIcon, @NonNull LinearLayout llTopBarPanel,
      @NonNull StateView stateView, @NonNull TabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clCreate = clCreate;
    this.ivSearchBar = ivSearchBar;
    this.ivSearchIcon = ivSearchIcon;
    this.llTopBarPanel = llTopBarPanel;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_found_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundNewBinding bind(@NonNull View rootView) {
    // The first absent view breaks out to the missing-view error below.
    int id;
    missingId: {
      // The checks follow field order, from btnCreate through viewPager, so the earliest missing
      // ID in this sequence is the one reported.
      id = R.id.btnCreate;
      ImageView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.clCreate;
      ConstraintLayout clCreate = ViewBindings.findChildViewById(rootView, id);
      if (clCreate == null) {
        break missingId;
      }

      id = R.id.ivSearchBar;
      ConstraintLayout ivSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBar == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.llTopBarPanel;
      LinearLayout llTopBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarPanel == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast requires the layout's top-level view
      // to be a ConstraintLayout.
      return new FragmentFoundNewBinding((ConstraintLayout) rootView, btnCreate, clCreate,
          ivSearchBar, ivSearchIcon, llTopBarPanel, stateView, tabLayout, viewPager);
    }
    // Example: if btnCreate through stateView are found but tabLayout is absent, id holds
    // R.id.tabLayout, and viewPager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
