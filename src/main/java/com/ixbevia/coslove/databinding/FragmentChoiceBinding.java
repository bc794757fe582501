/*
 * Holds typed references to the views of the fragment_choice layout. inflate builds that layout
 * and hands its root to bind, which can also be used on a tree inflated elsewhere. bind casts the
 * root to ConstraintLayout as clRoot, then looks up eight more views by ID in a fixed order. It
 * returns a new instance when all are present and otherwise throws, naming the first missing ID.
 * getRoot and clRoot return the same object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.theater.VoiceInputView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class FragmentChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTextInput;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final ImageView ivSwitchInputMode;

  @NonNull
  public final LinearLayout llInputBar;

  @NonNull
  public final VoiceInputView llVoiceInput;

  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvQuestion;

  /**
   * Private so construction goes through bind, which ensures no argument is null.
   */
  private FragmentChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTextInput,
      @NonNull EditText etTextInput, @NonNull FrameLayout flRole,
      @NonNull ImageView ivSwitchInputMode, @NonNull LinearLayout llInputBar,
      @NonNull VoiceInputView llVoiceInput, @NonNull RecyclerView rvChoice,
      @NonNull SourceHanSerifCNMediumTextView tvQuestion) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTextInput = clTextInput;
    this.etTextInput = etTextInput;
    this.flRole = flRole;
    this.ivSwitchInputMode = ivSwitchInputMode;
    this.llInputBar = llInputBar;
    this.llVoiceInput = llVoiceInput;
    this.rvChoice = rvChoice;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is always called with attachToRoot false, so it returns the layout root,
   * which bind needs. A true attachToParent then adds that root to parent, which must not be null.
   */
  @NonNull
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; this is checked at the first line of the block, so a
   * wrong root fails with ClassCastException before any lookup.
   */
  @NonNull
  public static FragmentChoiceBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; clRoot needs none, so the first assignment is for
    // clTextInput.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById does not match the root itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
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

      id = R.id.rvChoice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      // Checked last, so when several IDs are missing the message names the earliest one in this
      // order, such as clTextInput over tvQuestion.
      SourceHanSerifCNMediumTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new FragmentChoiceBinding((ConstraintLayout) rootView, clRoot, clTextInput,
          etTextInput, flRole, ivSwitchInputMode, llInputBar, llVoiceInput, rvChoice, tvQuestion);
    }
    // The integer ID becomes its resource name, so the message ends in id/rvChoice when that view
    // is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
