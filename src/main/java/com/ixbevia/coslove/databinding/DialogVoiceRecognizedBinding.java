/*
 * Binds the dialog_voice_recognized layout to typed references for eleven children under a
 * ConstraintLayout root. Among these are three status containers, a control bar with three image
 * buttons, a loading area with a ProgressBar, and a PrintTextView2 for the result. Both inflate
 * overloads end in bind, which looks up each child by id in field order and throws on the first
 * one not found. Only after every lookup succeeds does it cast the root and build the object. The
 * binding only holds references and changes no visibility or content itself.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.PrintTextView2;

public final class DialogVoiceRecognizedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final LinearLayout llControlBar;

  @NonNull
  public final LinearLayout llPanelBg;

  /**
   * The three status containers are held as separate references. Nothing here chooses which one is
   * shown; callers work that out through these fields.
   */
  @NonNull
  public final LinearLayout llStatusRecognizedFail;

  @NonNull
  public final LinearLayout llStatusRecognizedSuccess;

  @NonNull
  public final LinearLayout llStatusRecognizing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final PrintTextView2 tvResult;

  /**
   * Private, so instances come only from bind with all eleven children found. Each argument is
   * stored unchanged.
   */
  private DialogVoiceRecognizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ImageView ivDisable,
      @NonNull LinearLayout llControlBar, @NonNull LinearLayout llPanelBg,
      @NonNull LinearLayout llStatusRecognizedFail,
      @NonNull LinearLayout llStatusRecognizedSuccess, @NonNull LinearLayout llStatusRecognizing,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlLoading,
      @NonNull PrintTextView2 tvResult) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivDisable = ivDisable;
    this.llControlBar = llControlBar;
    this.llPanelBg = llPanelBg;
    this.llStatusRecognizedFail = llStatusRecognizedFail;
    this.llStatusRecognizedSuccess = llStatusRecognizedSuccess;
    this.llStatusRecognizing = llStatusRecognizing;
    this.progressBar = progressBar;
    this.rlLoading = rlLoading;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static DialogVoiceRecognizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRecognizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true, addView
    // below attaches the root and must have a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_recognized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id in field order is reported. For example, if ivCancel and tvResult
   * are both absent, the message names ivCancel.
   */
  @NonNull
  public static DialogVoiceRecognizedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivDisable;
      ImageView ivDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivDisable == null) {
        break missingId;
      }

      id = R.id.llControlBar;
      LinearLayout llControlBar = ViewBindings.findChildViewById(rootView, id);
      if (llControlBar == null) {
        break missingId;
      }

      id = R.id.llPanelBg;
      LinearLayout llPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (llPanelBg == null) {
        break missingId;
      }

      // The three status lookups run in the order Fail, Success, Recognizing. If all three are
      // missing, llStatusRecognizedFail is the one named.
      id = R.id.llStatusRecognizedFail;
      LinearLayout llStatusRecognizedFail = ViewBindings.findChildViewById(rootView, id);
      if (llStatusRecognizedFail == null) {
        break missingId;
      }

      id = R.id.llStatusRecognizedSuccess;
      LinearLayout llStatusRecognizedSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llStatusRecognizedSuccess == null) {
        break missingId;
      }

      id = R.id.llStatusRecognizing;
      LinearLayout llStatusRecognizing = ViewBindings.findChildViewById(rootView, id);
      if (llStatusRecognizing == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tvResult;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // PrintTextView2 throws a ClassCastException at this assignment rather than being reported
      // as missing.
      PrintTextView2 tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root cast runs after all eleven lookups, so a missing child is reported before a root
      // that is not a ConstraintLayout.
      return new DialogVoiceRecognizedBinding((ConstraintLayout) rootView, ivCancel, ivConfirm,
          ivDisable, llControlBar, llPanelBg, llStatusRecognizedFail, llStatusRecognizedSuccess,
          llStatusRecognizing, progressBar, rlLoading, tvResult);
    }
    // Converts the int id left by the failed lookup into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException that carries its name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
