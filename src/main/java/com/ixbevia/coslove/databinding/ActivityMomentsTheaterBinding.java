/*
 * Binds the activity_moments_theater layout, whose root is a RelativeLayout, to thirteen typed
 * view fields. inflate builds the tree from that layout and hands its root to bind. bind checks
 * the thirteen ids one after another and returns a binding holding all of them, or throws a
 * NullPointerException naming the first absent id. Every field is final and set once in the
 * private constructor, so a binding always refers to the views of the single tree it was bound
 * from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * Holds no behaviour beyond the lookups: all state is the fixed set of views captured at bind
 * time.
 */
public final class ActivityMomentsTheaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under bottomClickLayout satisfies bind; callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View bottomClickLayout;

  @NonNull
  public final FrameLayout flContentGuide;

  @NonNull
  public final FrameLayout flContentLoading;

  /**
   * A RelativeLayout nested inside the tree, distinct from the private root of the same type.
   */
  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final ImageView ivGuideBottom;

  @NonNull
  public final ImageView ivGuideBtn;

  @NonNull
  public final ImageView ivGuideText;

  @NonNull
  public final ImageView ivGuideTop;

  @NonNull
  public final FrameLayout shatterBgLayout;

  @NonNull
  public final FrameLayout shatterBottomLayout;

  @NonNull
  public final FrameLayout shatterChatContainerLayout;

  @NonNull
  public final FrameLayout shatterTopBarLayout;

  /**
   * Like bottomClickLayout, typed as plain View, so its class is never checked.
   */
  @NonNull
  public final View topClickLayout;

  /**
   * Parameters follow the same order in which bind performs its lookups and passes its results.
   */
  private ActivityMomentsTheaterBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomClickLayout, @NonNull FrameLayout flContentGuide,
      @NonNull FrameLayout flContentLoading, @NonNull RelativeLayout guideLayout,
      @NonNull ImageView ivGuideBottom, @NonNull ImageView ivGuideBtn,
      @NonNull ImageView ivGuideText, @NonNull ImageView ivGuideTop,
      @NonNull FrameLayout shatterBgLayout, @NonNull FrameLayout shatterBottomLayout,
      @NonNull FrameLayout shatterChatContainerLayout, @NonNull FrameLayout shatterTopBarLayout,
      @NonNull View topClickLayout) {
    this.rootView = rootView;
    this.bottomClickLayout = bottomClickLayout;
    this.flContentGuide = flContentGuide;
    this.flContentLoading = flContentLoading;
    this.guideLayout = guideLayout;
    this.ivGuideBottom = ivGuideBottom;
    this.ivGuideBtn = ivGuideBtn;
    this.ivGuideText = ivGuideText;
    this.ivGuideTop = ivGuideTop;
    this.shatterBgLayout = shatterBgLayout;
    this.shatterBottomLayout = shatterBottomLayout;
    this.shatterChatContainerLayout = shatterChatContainerLayout;
    this.shatterTopBarLayout = shatterTopBarLayout;
    this.topClickLayout = topClickLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, which is the root of the whole bound
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityMomentsTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentsTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees that root is the layout's own RelativeLayout
    // and not parent. The manual addView keeps the attach option; it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_moments_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentsTheaterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottomClickLayout;
      // Because the target type is View, this step can only fail by returning null, never by a
      // class mismatch.
      View bottomClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomClickLayout == null) {
        break missingId;
      }

      id = R.id.flContentGuide;
      FrameLayout flContentGuide = ViewBindings.findChildViewById(rootView, id);
      if (flContentGuide == null) {
        break missingId;
      }

      id = R.id.flContentLoading;
      FrameLayout flContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (flContentLoading == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      // guideLayout must be a RelativeLayout or a subclass; another class throws
      // ClassCastException on assignment.
      RelativeLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.ivGuideBottom;
      ImageView ivGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBottom == null) {
        break missingId;
      }

      id = R.id.ivGuideBtn;
      ImageView ivGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBtn == null) {
        break missingId;
      }

      id = R.id.ivGuideText;
      ImageView ivGuideText = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideText == null) {
        break missingId;
      }

      id = R.id.ivGuideTop;
      ImageView ivGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTop == null) {
        break missingId;
      }

      id = R.id.shatterBgLayout;
      FrameLayout shatterBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterBgLayout == null) {
        break missingId;
      }

      id = R.id.shatterBottomLayout;
      FrameLayout shatterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterBottomLayout == null) {
        break missingId;
      }

      id = R.id.shatterChatContainerLayout;
      FrameLayout shatterChatContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterChatContainerLayout == null) {
        break missingId;
      }

      id = R.id.shatterTopBarLayout;
      FrameLayout shatterTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterTopBarLayout == null) {
        break missingId;
      }

      id = R.id.topClickLayout;
      View topClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (topClickLayout == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed. A root of another type therefore
      // surfaces here as ClassCastException, whereas a missing id surfaces earlier as the
      // NullPointerException below.
      return new ActivityMomentsTheaterBinding((RelativeLayout) rootView, bottomClickLayout,
          flContentGuide, flContentLoading, guideLayout, ivGuideBottom, ivGuideBtn, ivGuideText,
          ivGuideTop, shatterBgLayout, shatterBottomLayout, shatterChatContainerLayout,
          shatterTopBarLayout, topClickLayout);
    }
    // getResourceName yields the full package:type/entry form of the id, which makes the failing
    // view easy to locate in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
