/*
 * Builds a holder of typed references to the views of the activity_teenager_pass_word layout,
 * including a CodeInputView under passWordInput. Construction goes from inflate to bind to the
 * private constructor. bind refuses to build a holder unless all ten ids resolve under the root.
 * The holder keeps no state beyond these final references.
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

public final class ActivityTeenagerPassWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView forgetPassword2;

  @NonNull
  public final LinearLayout forgetPasswordLayout;

  @NonNull
  public final CodeInputView passWordInput;

  @NonNull
  public final TextView passWordTip;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  private ActivityTeenagerPassWordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull TextView forgetPassword,
      @NonNull ImageView forgetPassword2, @NonNull LinearLayout forgetPasswordLayout,
      @NonNull CodeInputView passWordInput, @NonNull TextView passWordTip,
      @NonNull View statusBar, @NonNull TextView title, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.forgetPassword = forgetPassword;
    this.forgetPassword2 = forgetPassword2;
    this.forgetPasswordLayout = forgetPasswordLayout;
    this.passWordInput = passWordInput;
    this.passWordTip = passWordTip;
    this.statusBar = statusBar;
    this.title = title;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes get no parent to build params against.
    // The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root, not parent.
    // Attachment, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_teenager_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerPassWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives failure a single exit: every lookup assigns id first, and any null
    // result breaks straight to the throw below with that id. With forgetPassword2 missing, only
    // btnBlack and forgetPassword are found before the break, and the error names forgetPassword2.
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.forgetPassword2;
      ImageView forgetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword2 == null) {
        break missingId;
      }

      id = R.id.forgetPasswordLayout;
      LinearLayout forgetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passWordInput;
      // Only the id is searched, not the class. If the view under this id is not a CodeInputView,
      // this assignment throws ClassCastException rather than taking the break.
      CodeInputView passWordInput = ViewBindings.findChildViewById(rootView, id);
      if (passWordInput == null) {
        break missingId;
      }

      id = R.id.passWordTip;
      TextView passWordTip = ViewBindings.findChildViewById(rootView, id);
      if (passWordTip == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // All ten lookups have succeeded by here. The root is cast directly, so the layout's root
      // element must be a RelativeLayout.
      return new ActivityTeenagerPassWordBinding((RelativeLayout) rootView, btnBlack, forgetPassword,
          forgetPassword2, forgetPasswordLayout, passWordInput, passWordTip, statusBar, title,
          titleBar, titleTip);
    }
    // getResourceName turns the id into its full resource name for the message. The local named
    // missingId lives apart from the label of the same name, since labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
