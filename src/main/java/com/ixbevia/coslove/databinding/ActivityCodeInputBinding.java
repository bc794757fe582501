/*
 * Binds the code input layout, which holds a code entry widget, a back image, a title bar layout,
 * a countdown row and text views for the title, countdown, phone number and resend action. inflate
 * creates the tree detached and passes its root to bind. Bind finds eight children by id and stops
 * at the first missing one with a NullPointerException naming it. Only a fully resolved binding
 * reaches the private constructor, and its fields are final.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.CodeInputView;

public final class ActivityCodeInputBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the received view to RelativeLayout to set it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CodeInputView ciCodeInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvCodeInputTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendCode;

  private ActivityCodeInputBinding(@NonNull RelativeLayout rootView,
      @NonNull CodeInputView ciCodeInput, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCountDown, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvCodeInputTitle, @NonNull TextView tvCountDown,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.ciCodeInput = ciCodeInput;
    this.ivBack = ivBack;
    this.llCountDown = llCountDown;
    this.rlTitleBar = rlTitleBar;
    this.tvCodeInputTitle = tvCodeInputTitle;
    this.tvCountDown = tvCountDown;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done by the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is assigned before each search, a break leaves it naming the view that was not
    // found.
    missingId: {
      // Resource ids here are snake_case while the fields use camelCase. Renaming an id in the
      // layout changes the R.id constant this line needs.
      id = R.id.ci_code_input;
      CodeInputView ciCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (ciCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_code_input_title;
      TextView tvCodeInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed.
      return new ActivityCodeInputBinding((RelativeLayout) rootView, ciCodeInput, ivBack,
          llCountDown, rlTitleBar, tvCodeInputTitle, tvCountDown, tvPhoneNumber, tvResendCode);
    }
    // getResourceName turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
