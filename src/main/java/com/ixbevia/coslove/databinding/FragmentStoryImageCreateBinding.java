/*
 * Gives typed access to the twenty-two required child views of the story image create layout,
 * among them a text entry, a list, a scroll container and several panels and text views. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. bind
 * looks each child up by ID and stops at the first one absent, throwing with that ID's resource
 * name; otherwise it passes every view to the private constructor. The holder keeps no state
 * beyond these references, and getRoot returns the root bind was given.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentStoryImageCreateBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. Unlike the children it is not looked up;
   * it is only cast from the view bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayout, the type bind looks it up as, whatever its name's prefix suggests.
   */
  @NonNull
  public final LinearLayout clChooseStyle;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final EditText etImageDesc;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Also a LinearLayout rather than an image view, matching how bind looks it up.
   */
  @NonNull
  public final LinearLayout ivSmartFeed;

  @NonNull
  public final ImageView ivTeachGuide;

  @NonNull
  public final LinearLayout llBarCreated;

  @NonNull
  public final LinearLayout llCreating;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final LinearLayout llSubTittle1;

  @NonNull
  public final LinearLayout llSubTittle2;

  @NonNull
  public final LinearLayout llWaitingInQueue;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvConfirmUse;

  @NonNull
  public final TextView tvCountLimit;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvRequestOther;

  @NonNull
  public final TextView tvSpeedUp;

  @NonNull
  public final TextView tvSubTittle2;

  @NonNull
  public final TextView tvWaitingNum;

  private FragmentStoryImageCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clChooseStyle, @NonNull ConstraintLayout clTopBar,
      @NonNull EditText etImageDesc, @NonNull FrameLayout flContent, @NonNull ImageView ivBack,
      @NonNull LinearLayout ivSmartFeed, @NonNull ImageView ivTeachGuide,
      @NonNull LinearLayout llBarCreated, @NonNull LinearLayout llCreating,
      @NonNull LinearLayout llPanel, @NonNull LinearLayout llSubTittle1,
      @NonNull LinearLayout llSubTittle2, @NonNull LinearLayout llWaitingInQueue,
      @NonNull RecyclerView rcy, @NonNull NestedScrollView scroll, @NonNull TextView tvConfirmUse,
      @NonNull TextView tvCountLimit, @NonNull TextView tvCreate, @NonNull TextView tvRequestOther,
      @NonNull TextView tvSpeedUp, @NonNull TextView tvSubTittle2, @NonNull TextView tvWaitingNum) {
    this.rootView = rootView;
    this.clChooseStyle = clChooseStyle;
    this.clTopBar = clTopBar;
    this.etImageDesc = etImageDesc;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivSmartFeed = ivSmartFeed;
    this.ivTeachGuide = ivTeachGuide;
    this.llBarCreated = llBarCreated;
    this.llCreating = llCreating;
    this.llPanel = llPanel;
    this.llSubTittle1 = llSubTittle1;
    this.llSubTittle2 = llSubTittle2;
    this.llWaitingInQueue = llWaitingInQueue;
    this.rcy = rcy;
    this.scroll = scroll;
    this.tvConfirmUse = tvConfirmUse;
    this.tvCountLimit = tvCountLimit;
    this.tvCreate = tvCreate;
    this.tvRequestOther = tvRequestOther;
    this.tvSpeedUp = tvSpeedUp;
    this.tvSubTittle2 = tvSubTittle2;
    this.tvWaitingNum = tvWaitingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryImageCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is returned unattached, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryImageCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The inflater gets false so it returns the layout root
    // itself, and the optional attach is done separately below.
    View root = inflater.inflate(R.layout.fragment_story_image_create, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryImageCreateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a view is missing it still holds that view's ID for the
    // message below.
    int id;
    // Lookups run in the order written. For example, if both etImageDesc and rcy are missing, the
    // break happens at etImageDesc and only that name is reported.
    missingId: {
      id = R.id.clChooseStyle;
      LinearLayout clChooseStyle = ViewBindings.findChildViewById(rootView, id);
      if (clChooseStyle == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.etImageDesc;
      EditText etImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (etImageDesc == null) {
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

      id = R.id.ivSmartFeed;
      LinearLayout ivSmartFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartFeed == null) {
        break missingId;
      }

      id = R.id.ivTeachGuide;
      ImageView ivTeachGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivTeachGuide == null) {
        break missingId;
      }

      id = R.id.llBarCreated;
      LinearLayout llBarCreated = ViewBindings.findChildViewById(rootView, id);
      if (llBarCreated == null) {
        break missingId;
      }

      id = R.id.llCreating;
      LinearLayout llCreating = ViewBindings.findChildViewById(rootView, id);
      if (llCreating == null) {
        break missingId;
      }

      id = R.id.llPanel;
      LinearLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.llSubTittle1;
      LinearLayout llSubTittle1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubTittle1 == null) {
        break missingId;
      }

      id = R.id.llSubTittle2;
      LinearLayout llSubTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubTittle2 == null) {
        break missingId;
      }

      id = R.id.llWaitingInQueue;
      LinearLayout llWaitingInQueue = ViewBindings.findChildViewById(rootView, id);
      if (llWaitingInQueue == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvConfirmUse;
      TextView tvConfirmUse = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmUse == null) {
        break missingId;
      }

      id = R.id.tvCountLimit;
      TextView tvCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLimit == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvRequestOther;
      TextView tvRequestOther = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestOther == null) {
        break missingId;
      }

      id = R.id.tvSpeedUp;
      TextView tvSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUp == null) {
        break missingId;
      }

      id = R.id.tvSubTittle2;
      TextView tvSubTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTittle2 == null) {
        break missingId;
      }

      id = R.id.tvWaitingNum;
      TextView tvWaitingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingNum == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. The cast requires the layout's top
      // view to be a ConstraintLayout; otherwise it throws ClassCastException.
      return new FragmentStoryImageCreateBinding((ConstraintLayout) rootView, clChooseStyle,
          clTopBar, etImageDesc, flContent, ivBack, ivSmartFeed, ivTeachGuide, llBarCreated,
          llCreating, llPanel, llSubTittle1, llSubTittle2, llWaitingInQueue, rcy, scroll,
          tvConfirmUse, tvCountLimit, tvCreate, tvRequestOther, tvSpeedUp, tvSubTittle2,
          tvWaitingNum);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
