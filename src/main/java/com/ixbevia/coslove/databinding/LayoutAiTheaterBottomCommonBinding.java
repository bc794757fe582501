/*
 * Gives typed access to a shared bottom bar layout: a FrameLayout root with a RelativeLayout
 * bottomLayout and two TextViews, tvEnterAITheater and tvRewardCreator. Each inflate overload ends
 * in bind, which requires all three children and throws naming the first one it cannot find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutAiTheaterBottomCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView tvEnterAITheater;

  @NonNull
  public final TextView tvRewardCreator;

  private LayoutAiTheaterBottomCommonBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView tvEnterAITheater,
      @NonNull TextView tvRewardCreator) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.tvEnterAITheater = tvEnterAITheater;
    this.tvRewardCreator = tvRewardCreator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiTheaterBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTheaterBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is left to the addView
    // call so it happens after inflation completes.
    View root = inflater.inflate(R.layout.layout_ai_theater_bottom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiTheaterBottomCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomLayout is checked first, then tvEnterAITheater, then tvRewardCreator; that order
      // decides which id the error reports when more than one is absent.
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tvEnterAITheater;
      TextView tvEnterAITheater = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAITheater == null) {
        break missingId;
      }

      id = R.id.tvRewardCreator;
      TextView tvRewardCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCreator == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new LayoutAiTheaterBottomCommonBinding((FrameLayout) rootView, bottomLayout,
          tvEnterAITheater, tvRewardCreator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
