/*
 * Binds the narration layout, a ConstraintLayout root with ten required children, into final
 * fields. inflate inflates the layout and calls bind, which finds each child by id in declaration
 * order and builds the binding. The first absent child ends binding with an exception naming its
 * resource. Several fields use view classes from outside the platform, and the views in the layout
 * must be of those classes for the casts in bind to succeed.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.PrintTextView;
import com.gcssloop.widget.RCRelativeLayout;

import net.center.blurview.ShapeBlurView;

public final class FragmentNarrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View clickLayout;

  @NonNull
  public final FrameLayout flNarration;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PrintTextView tvNarration;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceText;

  @NonNull
  public final RCRelativeLayout vVoicePanel;

  @NonNull
  public final ShapeBlurView vVoiceTextBg;

  @NonNull
  public final ShapeBlurView vVoiceTextBg2;

  /**
   * A ConstraintLayout found by id among the root's children, distinct from the rootView field
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout vWordsPanel;

  private FragmentNarrationBinding(@NonNull ConstraintLayout rootView, @NonNull View clickLayout,
      @NonNull FrameLayout flNarration, @NonNull ImageView ivMore,
      @NonNull PrintTextView tvNarration, @NonNull TextView tvVoiceLength,
      @NonNull TextView tvVoiceText, @NonNull RCRelativeLayout vVoicePanel,
      @NonNull ShapeBlurView vVoiceTextBg, @NonNull ShapeBlurView vVoiceTextBg2,
      @NonNull ConstraintLayout vWordsPanel) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flNarration = flNarration;
    this.ivMore = ivMore;
    this.tvNarration = tvNarration;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceText = tvVoiceText;
    this.vVoicePanel = vVoicePanel;
    this.vVoiceTextBg = vVoiceTextBg;
    this.vVoiceTextBg2 = vVoiceTextBg2;
    this.vWordsPanel = vWordsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static FragmentNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root; a non-null
    // parent is still used for its layout params.
    View root = inflater.inflate(R.layout.fragment_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNarrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the resource id of the view
      // that was not found.
      id = R.id.clickLayout;
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.flNarration;
      FrameLayout flNarration = ViewBindings.findChildViewById(rootView, id);
      if (flNarration == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvNarration;
      PrintTextView tvNarration = ViewBindings.findChildViewById(rootView, id);
      if (tvNarration == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tvVoiceText;
      TextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      id = R.id.vVoicePanel;
      RCRelativeLayout vVoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (vVoicePanel == null) {
        break missingId;
      }

      id = R.id.vVoiceTextBg;
      ShapeBlurView vVoiceTextBg = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceTextBg == null) {
        break missingId;
      }

      id = R.id.vVoiceTextBg2;
      ShapeBlurView vVoiceTextBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceTextBg2 == null) {
        break missingId;
      }

      id = R.id.vWordsPanel;
      ConstraintLayout vWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vWordsPanel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to ConstraintLayout here, so
      // a root of another type throws a ClassCastException instead of the missing-view message.
      return new FragmentNarrationBinding((ConstraintLayout) rootView, clickLayout, flNarration,
          ivMore, tvNarration, tvVoiceLength, tvVoiceText, vVoicePanel, vVoiceTextBg, vVoiceTextBg2,
          vWordsPanel);
    }
    // Only the first missing view in lookup order is reported: with both ivMore and vWordsPanel
    // absent, the message names ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
