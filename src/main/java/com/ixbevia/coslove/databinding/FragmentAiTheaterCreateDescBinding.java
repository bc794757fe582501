/*
 * Binds one inflated layout with a ConstraintLayout root to twenty-four of its views, including
 * two EditTexts, a NestedScrollView and a ConstraintLayout Group. Inflate loads the layout and
 * always hands the root to bind. Bind searches for each id in a fixed order and stops at the first
 * one missing, throwing with its resource name. Otherwise it passes every view to the private
 * constructor. Each field is final, so a binding stays tied to the tree it was built from, and a
 * new tree needs a new call to inflate or bind.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class FragmentAiTheaterCreateDescBinding implements ViewBinding {
  /**
   * Root returned by getRoot; filled by casting the view passed to bind, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blurView;

  @NonNull
  public final TextView btnPush;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clComposeCover;

  /**
   * A ConstraintLayout Group is a View subclass, so it is found by the same child lookup as the
   * visible widgets.
   */
  @NonNull
  public final Group coverGroup;

  @NonNull
  public final EditText editTheaterDesc;

  @NonNull
  public final EditText editTheaterName;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivComposeBg;

  @NonNull
  public final ImageView ivComposeRole;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llFoot;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RCImageView theaterCover;

  @NonNull
  public final TextView theaterDescCount;

  @NonNull
  public final TextView theaterNameCount;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View view;

  @NonNull
  public final TextView xin1;

  @NonNull
  public final TextView xin2;

  /**
   * Only bind calls this, after all twenty-four lookups succeed; the argument order in bind's
   * return must match this parameter order.
   */
  private FragmentAiTheaterCreateDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blurView, @NonNull TextView btnPush, @NonNull TextView btnSave,
      @NonNull ConstraintLayout clComposeCover, @NonNull Group coverGroup,
      @NonNull EditText editTheaterDesc, @NonNull EditText editTheaterName, @NonNull ImageView iv1,
      @NonNull ImageView ivComposeBg, @NonNull ImageView ivComposeRole, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llFoot, @NonNull NestedScrollView scroll, @NonNull TextView textView2,
      @NonNull RCImageView theaterCover, @NonNull TextView theaterDescCount,
      @NonNull TextView theaterNameCount, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView tvEdit, @NonNull View view, @NonNull TextView xin1,
      @NonNull TextView xin2) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnPush = btnPush;
    this.btnSave = btnSave;
    this.clComposeCover = clComposeCover;
    this.coverGroup = coverGroup;
    this.editTheaterDesc = editTheaterDesc;
    this.editTheaterName = editTheaterName;
    this.iv1 = iv1;
    this.ivComposeBg = ivComposeBg;
    this.ivComposeRole = ivComposeRole;
    this.ivEdit = ivEdit;
    this.llFoot = llFoot;
    this.scroll = scroll;
    this.textView2 = textView2;
    this.theaterCover = theaterCover;
    this.theaterDescCount = theaterDescCount;
    this.theaterNameCount = theaterNameCount;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvEdit = tvEdit;
    this.view = view;
    this.xin1 = xin1;
    this.xin2 = xin2;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTheaterCreateDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise the addView call on it
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentAiTheaterCreateDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, with layout params taken from
    // parent when one is given; attaching is then done explicitly.
    View root = inflater.inflate(R.layout.fragment_ai_theater_create_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // in parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the ConstraintLayout root of this layout and holds every id below;
   * the ids are searched among its descendants, not on rootView itself.
   */
  @NonNull
  public static FragmentAiTheaterCreateDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup under way, so breaking out of this block leaves the failing id for the
    // message after it.
    missingId: {
      id = R.id.blurView;
      LinearLayout blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnPush;
      TextView btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Several resource ids use underscores (cl_compose_cover, iv_compose_bg, iv_compose_role,
      // ll_foot) while the fields are camel-cased, and error messages report the underscore form.
      id = R.id.cl_compose_cover;
      ConstraintLayout clComposeCover = ViewBindings.findChildViewById(rootView, id);
      if (clComposeCover == null) {
        break missingId;
      }

      id = R.id.coverGroup;
      Group coverGroup = ViewBindings.findChildViewById(rootView, id);
      if (coverGroup == null) {
        break missingId;
      }

      id = R.id.editTheaterDesc;
      EditText editTheaterDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTheaterDesc == null) {
        break missingId;
      }

      id = R.id.editTheaterName;
      EditText editTheaterName = ViewBindings.findChildViewById(rootView, id);
      if (editTheaterName == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_compose_bg;
      ImageView ivComposeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivComposeBg == null) {
        break missingId;
      }

      id = R.id.iv_compose_role;
      ImageView ivComposeRole = ViewBindings.findChildViewById(rootView, id);
      if (ivComposeRole == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_foot;
      LinearLayout llFoot = ViewBindings.findChildViewById(rootView, id);
      if (llFoot == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.theaterCover;
      RCImageView theaterCover = ViewBindings.findChildViewById(rootView, id);
      if (theaterCover == null) {
        break missingId;
      }

      id = R.id.theaterDescCount;
      TextView theaterDescCount = ViewBindings.findChildViewById(rootView, id);
      if (theaterDescCount == null) {
        break missingId;
      }

      id = R.id.theaterNameCount;
      TextView theaterNameCount = ViewBindings.findChildViewById(rootView, id);
      if (theaterNameCount == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The field named view is held as a plain View, so a widget of any type with this id passes.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.xin1;
      TextView xin1 = ViewBindings.findChildViewById(rootView, id);
      if (xin1 == null) {
        break missingId;
      }

      id = R.id.xin2;
      TextView xin2 = ViewBindings.findChildViewById(rootView, id);
      if (xin2 == null) {
        break missingId;
      }

      // The constructor takes many TextView parameters in a row, so the order here is what ties
      // each field to its view; a swapped pair of TextViews would still compile but bind the wrong
      // views. The root cast also happens here, after every lookup.
      return new FragmentAiTheaterCreateDescBinding((ConstraintLayout) rootView, blurView, btnPush,
          btnSave, clComposeCover, coverGroup, editTheaterDesc, editTheaterName, iv1, ivComposeBg,
          ivComposeRole, ivEdit, llFoot, scroll, textView2, theaterCover, theaterDescCount,
          theaterNameCount, title1, title2, title3, tvEdit, view, xin1, xin2);
    }
    // If, say, both title1 and xin2 are missing, only title1 is reported because it is checked
    // first; the name has the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is an unchecked NullPointerException, so callers see the failure at bind time
    // without having to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
