/*
 * Binds the fragment_theater_image_create layout to typed fields. inflate loads the layout and
 * passes its root to bind, which looks up twenty-two child views by ID and hands them, with the
 * ConstraintLayout root, to the private constructor. Callers then reach each view through a public
 * final field and reach the root through getRoot. Because instances come only from bind, every
 * instance holds all twenty-two views as non-null references. A missing view makes bind throw
 * instead of returning a partly filled binding.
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

/**
 * The fields never change after construction, but the views they point to are live parts of the
 * inflated hierarchy, so changes made through them show on screen.
 */
public final class FragmentTheaterImageCreateBinding implements ViewBinding {
  /**
   * This field is kept private and exposed through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The constructor is private, so bind is the only way to create an instance. It assigns its
   * arguments without checks and relies on bind having already rejected null lookups.
   */
  private FragmentTheaterImageCreateBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With no parent, the root gets no layout params from a container, so the caller sets them when
   * it adds the root somewhere.
   */
  @NonNull
  public static FragmentTheaterImageCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterImageCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build layout params for the root from it.
    // Attaching is always false here because inflating with attach true would return the parent
    // rather than the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_theater_image_create, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterImageCreateBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // This is a labeled block: every failed lookup breaks out to the error code after it, and
    // reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.clChooseStyle;
      // findChildViewById searches below rootView, and its result type follows the variable it is
      // assigned to. A view with this ID but of another class therefore fails with
      // ClassCastException here rather than returning null.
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

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException. The argument order must match the constructor's parameter order,
      // because many parameters share a type and a swap would still compile.
      return new FragmentTheaterImageCreateBinding((ConstraintLayout) rootView, clChooseStyle,
          clTopBar, etImageDesc, flContent, ivBack, ivSmartFeed, ivTeachGuide, llBarCreated,
          llCreating, llPanel, llSubTittle1, llSubTittle2, llWaitingInQueue, rcy, scroll,
          tvConfirmUse, tvCountLimit, tvCreate, tvRequestOther, tvSpeedUp, tvSubTittle2,
          tvWaitingNum);
    }
    // Example: if the first twenty-one lookups succeed and tvWaitingNum is absent, id still holds
    // R.id.tvWaitingNum, and getResourceName turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, because the lookups after it never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
