/*
 * Binds the moments_theater_narration layout, whose root must be a ConstraintLayout, to nine typed
 * child fields. Callers get an instance from inflate, which inflates the layout, attaches it when
 * asked and then hands the root to bind, or from bind on a root they already hold. bind resolves
 * the child ids in a fixed order and builds the binding only when all nine are present. The first
 * missing id stops the search and is named in a NullPointerException.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FixNestedScrollView;
import com.gcssloop.widget.RCRelativeLayout;

import net.center.blurview.ShapeBlurView;

/**
 * Provides direct access to all the views for a view.
 */
public final class MomentsTheaterNarrationBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout, matching the return type of getRoot and the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View clickLayout;

  @NonNull
  public final RelativeLayout flNarration;

  @NonNull
  public final FixNestedScrollView scrollView;

  @NonNull
  public final TextView tvNarration;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceText;

  @NonNull
  public final RCRelativeLayout vVoicePanel;

  @NonNull
  public final ShapeBlurView vVoiceTextBg;

  /**
   * Same ConstraintLayout type as the root, but a separate descendant found by its own id.
   */
  @NonNull
  public final ConstraintLayout vWordsPanel;

  /**
   * Private; only bind calls it, and only with arguments it has checked for null.
   */
  private MomentsTheaterNarrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickLayout, @NonNull RelativeLayout flNarration,
      @NonNull FixNestedScrollView scrollView, @NonNull TextView tvNarration,
      @NonNull TextView tvVoiceLength, @NonNull TextView tvVoiceText,
      @NonNull RCRelativeLayout vVoicePanel, @NonNull ShapeBlurView vVoiceTextBg,
      @NonNull ConstraintLayout vWordsPanel) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flNarration = flNarration;
    this.scrollView = scrollView;
    this.tvNarration = tvNarration;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceText = tvVoiceText;
    this.vVoicePanel = vVoicePanel;
    this.vVoiceTextBg = vVoiceTextBg;
    this.vWordsPanel = vWordsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsTheaterNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot give the root layout params from a container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says; the next step does any attachment.
    View root = inflater.inflate(R.layout.moments_theater_narration, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout with all nine ids among its descendants. A wrong
   * root type throws ClassCastException, and a missing id throws NullPointerException.
   */
  @NonNull
  public static MomentsTheaterNarrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the failure path knows which one failed. If
      // clickLayout and flNarration resolve but scrollView is absent, the block is left with id
      // equal to R.id.scrollView.
      id = R.id.clickLayout;
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.flNarration;
      RelativeLayout flNarration = ViewBindings.findChildViewById(rootView, id);
      if (flNarration == null) {
        break missingId;
      }

      id = R.id.scrollView;
      FixNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNarration;
      TextView tvNarration = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vWordsPanel;
      ConstraintLayout vWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vWordsPanel == null) {
        break missingId;
      }

      // Reached only when every one of the nine lookups returned a view.
      return new MomentsTheaterNarrationBinding((ConstraintLayout) rootView, clickLayout,
          flNarration, scrollView, tvNarration, tvVoiceLength, tvVoiceText, vVoicePanel,
          vVoiceTextBg, vWordsPanel);
    }
    // Turns the stored numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
