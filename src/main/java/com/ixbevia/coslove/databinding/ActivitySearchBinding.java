/*
 * Gives typed access to the views of the activity_search layout. Either inflate overload creates
 * the view tree and then calls bind. bind looks up each of the seventeen required child views by
 * resource ID and passes them, with the root, to the private constructor, so an instance holds
 * non-null references for its whole life. If any ID is absent, bind throws a NullPointerException
 * naming the first missing ID in its lookup order, and no binding is made.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so the layout's
   * top-level element must be a ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClassification;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this ID, and callers get
   * only View methods without a cast; btnSearchPeople is the same.
   */
  @NonNull
  public final View btnSearchGroup;

  @NonNull
  public final View btnSearchPeople;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivClassification;

  @NonNull
  public final ImageView ivSearchSelect;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llInputAndClassification;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RelativeLayout llType;

  @NonNull
  public final TextView tvClassification;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final FrameLayout typeShatterLayout;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null as
   * annotated.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClassification, @NonNull View btnSearchGroup,
      @NonNull View btnSearchPeople, @NonNull LinearLayout btnSort,
      @NonNull ConstraintLayout clBack, @NonNull EditText etSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivClassification,
      @NonNull ImageView ivSearchSelect, @NonNull ImageView ivSort,
      @NonNull LinearLayout llInputAndClassification, @NonNull LinearLayout llTopBar,
      @NonNull RelativeLayout llType, @NonNull TextView tvClassification,
      @NonNull TextView tvSearch, @NonNull TextView tvSort,
      @NonNull FrameLayout typeShatterLayout) {
    this.rootView = rootView;
    this.btnClassification = btnClassification;
    this.btnSearchGroup = btnSearchGroup;
    this.btnSearchPeople = btnSearchPeople;
    this.btnSort = btnSort;
    this.clBack = clBack;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.ivClassification = ivClassification;
    this.ivSearchSelect = ivSearchSelect;
    this.ivSort = ivSort;
    this.llInputAndClassification = llInputAndClassification;
    this.llTopBar = llTopBar;
    this.llType = llType;
    this.tvClassification = tvClassification;
    this.tvSearch = tvSearch;
    this.tvSort = tvSort;
    this.typeShatterLayout = typeShatterLayout;
  }

  /**
   * Returns the view passed to bind, narrowed to ConstraintLayout; every public field refers to a
   * descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly in addView. A
   * non-null parent with attachToParent false is still used to build the root's LayoutParams
   * during inflation.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's own root rather than parent; attaching is
    // done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as it contains every required ID and its root is a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below while id
    // still holds the ID that was not found; only a complete set of views reaches the return
    // statement.
    missingId: {
      // id is assigned before each lookup, so its value at a break names the view that failed.
      // Lookups run in this fixed order, so if both btnSearchGroup and tv_sort were absent, only
      // btnSearchGroup would be reported.
      id = R.id.btn_classification;
      LinearLayout btnClassification = ViewBindings.findChildViewById(rootView, id);
      if (btnClassification == null) {
        break missingId;
      }

      id = R.id.btnSearchGroup;
      View btnSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchGroup == null) {
        break missingId;
      }

      id = R.id.btnSearchPeople;
      View btnSearchPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPeople == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_classification;
      ImageView ivClassification = ViewBindings.findChildViewById(rootView, id);
      if (ivClassification == null) {
        break missingId;
      }

      id = R.id.ivSearchSelect;
      ImageView ivSearchSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSelect == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_input_and_classification;
      LinearLayout llInputAndClassification = ViewBindings.findChildViewById(rootView, id);
      if (llInputAndClassification == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.ll_type;
      RelativeLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      TextView tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.typeShatterLayout;
      FrameLayout typeShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeShatterLayout == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded; a root of another type fails
      // here with ClassCastException rather than with the missing-ID error.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnClassification,
          btnSearchGroup, btnSearchPeople, btnSort, clBack, etSearch, fragmentContainer,
          ivClassification, ivSearchSelect, ivSort, llInputAndClassification, llTopBar, llType,
          tvClassification, tvSearch, tvSort, typeShatterLayout);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so a missing
    // btnSearchGroup is reported as <package>:id/btnSearchGroup rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
