/*
 * Wraps the layout R.layout.fragment_theater_detail in an object that holds its RelativeLayout
 * root and nineteen required child views. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and only then calls the private constructor. Callers
 * then read views from final fields instead of searching the tree again. If any id is absent, bind
 * stops at the first one and throws a NullPointerException naming it, so a half-filled instance
 * can never exist.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;

public final class FragmentTheaterDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the layout's root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final FrameLayout bottomBarContainer;

  @NonNull
  public final View bottomClickLayout;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final FrameLayout guideContainer;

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
  public final FrameLayout menuContainer;

  @NonNull
  public final FrameLayout operationContainer;

  @NonNull
  public final LinearLayout stoneLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final View topClickLayout;

  @NonNull
  public final FinancialNumberMediumTextView tvTotalStone;

  private FragmentTheaterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgContainer, @NonNull FrameLayout bottomBarContainer,
      @NonNull View bottomClickLayout, @NonNull ImageView btnBlack, @NonNull ImageView btnMore,
      @NonNull ImageView btnShare, @NonNull FrameLayout chatContainer,
      @NonNull FrameLayout guideContainer, @NonNull RelativeLayout guideLayout,
      @NonNull ImageView ivGuideBottom, @NonNull ImageView ivGuideBtn,
      @NonNull ImageView ivGuideText, @NonNull ImageView ivGuideTop,
      @NonNull FrameLayout menuContainer, @NonNull FrameLayout operationContainer,
      @NonNull LinearLayout stoneLayout, @NonNull LinearLayout topBar, @NonNull View topClickLayout,
      @NonNull FinancialNumberMediumTextView tvTotalStone) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bottomBarContainer = bottomBarContainer;
    this.bottomClickLayout = bottomClickLayout;
    this.btnBlack = btnBlack;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.chatContainer = chatContainer;
    this.guideContainer = guideContainer;
    this.guideLayout = guideLayout;
    this.ivGuideBottom = ivGuideBottom;
    this.ivGuideBtn = ivGuideBtn;
    this.ivGuideText = ivGuideText;
    this.ivGuideTop = ivGuideTop;
    this.menuContainer = menuContainer;
    this.operationContainer = operationContainer;
    this.stoneLayout = stoneLayout;
    this.topBar = topBar;
    this.topClickLayout = topClickLayout;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentTheaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false because LayoutInflater would otherwise return the
    // parent instead of the new root. The parent is still passed so the root receives layout
    // params suited to it.
    View root = inflater.inflate(R.layout.fragment_theater_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Trace: if bgContainer, bottomBarContainer and bottomClickLayout are found but btnBlack is
      // not, id still holds R.id.btnBlack at the break. The remaining fifteen lookups are skipped
      // and the exception names btnBlack.
      id = R.id.bgContainer;
      FrameLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bottomBarContainer;
      FrameLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.bottomClickLayout;
      View bottomClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomClickLayout == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guideLayout;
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

      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.operationContainer;
      FrameLayout operationContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationContainer == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      LinearLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topClickLayout;
      View topClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (topClickLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalStone;
      FinancialNumberMediumTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      // The cast is checked only here, after all lookups succeed; a root of another class throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentTheaterDetailBinding((RelativeLayout) rootView, bgContainer,
          bottomBarContainer, bottomClickLayout, btnBlack, btnMore, btnShare, chatContainer,
          guideContainer, guideLayout, ivGuideBottom, ivGuideBtn, ivGuideText, ivGuideTop,
          menuContainer, operationContainer, stoneLayout, topBar, topClickLayout, tvTotalStone);
    }
    // Turns the numeric id into its resource name for the message, for example
    // "com.ixbevia.coslove:id/topBar" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the successful path returns inside the labelled block;
    // the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
