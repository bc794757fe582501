/*
 * Binds the theater choice layout. It holds an image view, a choice container, an input bar with a
 * text field, a voice input view and a mode switch button, and an SVGA animation view. inflate
 * creates the tree and optionally attaches it to the parent, and bind resolves each required view
 * by id. Any missing view stops construction with an exception naming it. clRoot is the root
 * itself, not a looked-up child.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.theater.VoiceInputView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MomentsTheaterChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animView;

  @NonNull
  public final LinearLayout choiceLayout;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ConstraintLayout clTextInput;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final ImageView ivSwitchInputMode;

  @NonNull
  public final LinearLayout llInputBar;

  /**
   * Typed as the app's VoiceInputView, so the view at this id must be that class, or the generic
   * lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VoiceInputView llVoiceInput;

  @NonNull
  public final SVGAImageView vipSvgaAnim;

  /**
   * Called only from bind once all eight children were found. Four of its parameters are layout
   * types and two are ImageViews, so argument order must match the field meanings exactly.
   */
  private MomentsTheaterChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animView, @NonNull LinearLayout choiceLayout,
      @NonNull RelativeLayout clRoot, @NonNull ConstraintLayout clTextInput,
      @NonNull EditText etTextInput, @NonNull ImageView ivSwitchInputMode,
      @NonNull LinearLayout llInputBar, @NonNull VoiceInputView llVoiceInput,
      @NonNull SVGAImageView vipSvgaAnim) {
    this.rootView = rootView;
    this.animView = animView;
    this.choiceLayout = choiceLayout;
    this.clRoot = clRoot;
    this.clTextInput = clTextInput;
    this.etTextInput = etTextInput;
    this.ivSwitchInputMode = ivSwitchInputMode;
    this.llInputBar = llInputBar;
    this.llVoiceInput = llVoiceInput;
    this.vipSvgaAnim = vipSvgaAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsTheaterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the XML are dropped and the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate, so bind always receives the layout root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.moments_theater_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsTheaterChoiceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.animView;
      // Lookups run top to bottom, and the first null leaves the block with id set to that view's
      // id.
      ImageView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.choiceLayout;
      LinearLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      // This cast runs after animView and choiceLayout were found. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view exception.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.clTextInput;
      ConstraintLayout clTextInput = ViewBindings.findChildViewById(rootView, id);
      if (clTextInput == null) {
        break missingId;
      }

      id = R.id.etTextInput;
      EditText etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.ivSwitchInputMode;
      ImageView ivSwitchInputMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchInputMode == null) {
        break missingId;
      }

      id = R.id.llInputBar;
      LinearLayout llInputBar = ViewBindings.findChildViewById(rootView, id);
      if (llInputBar == null) {
        break missingId;
      }

      id = R.id.llVoiceInput;
      VoiceInputView llVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceInput == null) {
        break missingId;
      }

      id = R.id.vipSvgaAnim;
      SVGAImageView vipSvgaAnim = ViewBindings.findChildViewById(rootView, id);
      if (vipSvgaAnim == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, passed once for each field.
      return new MomentsTheaterChoiceBinding((RelativeLayout) rootView, animView, choiceLayout,
          clRoot, clTextInput, etTextInput, ivSwitchInputMode, llInputBar, llVoiceInput,
          vipSvgaAnim);
    }
    // id was last set by the failed lookup. For example, if etTextInput is absent, the message
    // names R.id.etTextInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
