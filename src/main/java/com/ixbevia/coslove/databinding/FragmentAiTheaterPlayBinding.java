/*
 * Holds typed, non-null references to the sixteen views that the fragment_ai_theater_play layout
 * must contain under a RelativeLayout root. inflate builds the tree and always ends in bind, which
 * looks each view up by id in declaration order and constructs the object only once all sixteen
 * are found. Every field is final and public, so a caller reads the views straight off the binding
 * and keeps them for as long as it keeps the binding.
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
import com.ixbevia.coslove.widget.EmojiTextView;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;

public final class FragmentAiTheaterPlayBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only via getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final View bottomClickLayout;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final FrameLayout chatContainer;

  /**
   * A RelativeLayout child found by id, distinct from the root even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout guideLayout;

  /**
   * The four guide images are each required; a layout that drops any one of them fails in bind
   * rather than leaving a field null.
   */
  @NonNull
  public final ImageView ivGuideBottom;

  @NonNull
  public final ImageView ivGuideBtn;

  @NonNull
  public final ImageView ivGuideText;

  @NonNull
  public final ImageView ivGuideTop;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout stoneLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final View topClickLayout;

  @NonNull
  public final EmojiTextView tvBubble;

  /**
   * Typed as the custom FinancialNumberMediumTextView; a plain TextView under this id would make
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FinancialNumberMediumTextView tvTotalStone;

  /**
   * Reachable only from bind, so each argument has passed its null check before it is stored.
   */
  private FragmentAiTheaterPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgContainer, @NonNull View bottomClickLayout,
      @NonNull ImageView btnBlack, @NonNull ImageView btnMore, @NonNull FrameLayout chatContainer,
      @NonNull RelativeLayout guideLayout, @NonNull ImageView ivGuideBottom,
      @NonNull ImageView ivGuideBtn, @NonNull ImageView ivGuideText, @NonNull ImageView ivGuideTop,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout stoneLayout,
      @NonNull LinearLayout topBar, @NonNull View topClickLayout, @NonNull EmojiTextView tvBubble,
      @NonNull FinancialNumberMediumTextView tvTotalStone) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bottomClickLayout = bottomClickLayout;
    this.btnBlack = btnBlack;
    this.btnMore = btnMore;
    this.chatContainer = chatContainer;
    this.guideLayout = guideLayout;
    this.ivGuideBottom = ivGuideBottom;
    this.ivGuideBtn = ivGuideBtn;
    this.ivGuideText = ivGuideText;
    this.ivGuideTop = ivGuideTop;
    this.llLoading = llLoading;
    this.stoneLayout = stoneLayout;
    this.topBar = topBar;
    this.topClickLayout = topClickLayout;
    this.tvBubble = tvBubble;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTheaterPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is detached and has no container-supplied
    // layout params until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTheaterPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; the parent still supplies layout params, and addView below attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.fragment_ai_theater_play, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTheaterPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it at the first view that could not be
    // found, and no later lookups run. With topBar missing, for instance, the twelve lookups
    // before it succeed, the thirteenth breaks, and the message ends in id/topBar.
    missingId: {
      id = R.id.bgContainer;
      FrameLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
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

      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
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

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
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

      id = R.id.tvBubble;
      EmojiTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvTotalStone;
      FinancialNumberMediumTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the root passed to bind
      // to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new FragmentAiTheaterPlayBinding((RelativeLayout) rootView, bgContainer,
          bottomClickLayout, btnBlack, btnMore, chatContainer, guideLayout, ivGuideBottom,
          ivGuideBtn, ivGuideText, ivGuideTop, llLoading, stoneLayout, topBar, topClickLayout,
          tvBubble, tvTotalStone);
    }
    // The numeric id is turned back into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
