/*
 * Holds typed references to eight views of one inflated layout and to its ConstraintLayout root.
 * Inflate loads the layout and hands the root to bind. Bind looks each id up in a fixed order and
 * either constructs the binding or throws for the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.PrintTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentAiTheaterConversationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other fields it is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickLayout;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llWordsPanel;

  @NonNull
  public final SVGAImageView svgaLoading;

  @NonNull
  public final PrintTextView tvWords;

  @NonNull
  public final View vEnablePanel;

  @NonNull
  public final View vPos;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private FragmentAiTheaterConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickLayout, @NonNull FrameLayout flRole, @NonNull ImageView ivMore,
      @NonNull LinearLayout llWordsPanel, @NonNull SVGAImageView svgaLoading,
      @NonNull PrintTextView tvWords, @NonNull View vEnablePanel, @NonNull View vPos) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flRole = flRole;
    this.ivMore = ivMore;
    this.llWordsPanel = llWordsPanel;
    this.svgaLoading = svgaLoading;
    this.tvWords = tvWords;
    this.vEnablePanel = vEnablePanel;
    this.vPos = vPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTheaterConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentAiTheaterConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view while letting
    // parent supply its layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ai_theater_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTheaterConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failing check breaks out of this block with id still set to the id just searched, which
    // the code after the block uses for the message.
    missingId: {
      id = R.id.clickLayout;
      // clickLayout is held as a plain View, so any view type under this id satisfies the lookup.
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llWordsPanel;
      LinearLayout llWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (llWordsPanel == null) {
        break missingId;
      }

      id = R.id.svgaLoading;
      SVGAImageView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }

      id = R.id.tvWords;
      PrintTextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      id = R.id.vEnablePanel;
      View vEnablePanel = ViewBindings.findChildViewById(rootView, id);
      if (vEnablePanel == null) {
        break missingId;
      }

      id = R.id.vPos;
      View vPos = ViewBindings.findChildViewById(rootView, id);
      if (vPos == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new FragmentAiTheaterConversationBinding((ConstraintLayout) rootView, clickLayout,
          flRole, ivMore, llWordsPanel, svgaLoading, tvWords, vEnablePanel, vPos);
    }
    // Turns the numeric id into a name of the form package:id/ivMore when ivMore is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
