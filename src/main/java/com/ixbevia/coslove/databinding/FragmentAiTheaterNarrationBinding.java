/*
 * Gives typed, non-null references to the twelve named views of the fragment_ai_theater_narration
 * layout, whose root is a ConstraintLayout. Callers either use inflate, which builds the tree and
 * passes its root to bind, or they call bind on a root they already hold. bind finds every child
 * by id in a fixed order and only then runs the private constructor, so a finished object never
 * holds a missing view.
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
import com.opensource.svgaplayer.SVGAImageView;

import net.center.blurview.ShapeBlurView;

public final class FragmentAiTheaterNarrationBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickLayout;

  @NonNull
  public final FrameLayout flNarration;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared with the library's SVGAImageView type; if the view found under this id is some other
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView svgaLoading;

  @NonNull
  public final PrintTextView tvNarration;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceText;

  @NonNull
  public final View vEnablePanel;

  @NonNull
  public final RCRelativeLayout vVoicePanel;

  @NonNull
  public final ShapeBlurView vVoiceTextBg;

  @NonNull
  public final ShapeBlurView vVoiceTextBg2;

  @NonNull
  public final ConstraintLayout vWordsPanel;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked
   * against null.
   */
  private FragmentAiTheaterNarrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickLayout, @NonNull FrameLayout flNarration, @NonNull ImageView ivMore,
      @NonNull SVGAImageView svgaLoading, @NonNull PrintTextView tvNarration,
      @NonNull TextView tvVoiceLength, @NonNull TextView tvVoiceText, @NonNull View vEnablePanel,
      @NonNull RCRelativeLayout vVoicePanel, @NonNull ShapeBlurView vVoiceTextBg,
      @NonNull ShapeBlurView vVoiceTextBg2, @NonNull ConstraintLayout vWordsPanel) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flNarration = flNarration;
    this.ivMore = ivMore;
    this.svgaLoading = svgaLoading;
    this.tvNarration = tvNarration;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceText = tvVoiceText;
    this.vEnablePanel = vEnablePanel;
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
  public static FragmentAiTheaterNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTheaterNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root, but attaching is always refused
    // here and done by addView below; inflating with attach set would return the parent, not the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_ai_theater_narration, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTheaterNarrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break out of this block leaves id at the first
    // view not found and skips the rest. If tvVoiceText were absent, the six lookups before it
    // succeed, the seventh breaks, and the message ends in id/tvVoiceText.
    missingId: {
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

      id = R.id.svgaLoading;
      SVGAImageView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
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

      id = R.id.vEnablePanel;
      View vEnablePanel = ViewBindings.findChildViewById(rootView, id);
      if (vEnablePanel == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; binding a root of another type
      // throws ClassCastException here, after every lookup has passed.
      return new FragmentAiTheaterNarrationBinding((ConstraintLayout) rootView, clickLayout,
          flNarration, ivMore, svgaLoading, tvNarration, tvVoiceLength, tvVoiceText, vEnablePanel,
          vVoicePanel, vVoiceTextBg, vVoiceTextBg2, vWordsPanel);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // shows an id name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
