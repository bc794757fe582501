/*
 * Gives typed access to the default base dialog layout: a RelativeLayout root with dialogTitle,
 * dialogContent, ivClose, dialogLayout and the btnLeft, btnCenter and btnRight buttons, plus
 * btnRightIcon and btnRightText. Both inflate overloads end in bind, which requires all nine
 * children and builds the binding only when every lookup succeeds; otherwise it throws naming the
 * first missing id. Fields are final, so a binding always refers to the views found at bind time.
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

public final class LayoutBaseDefaultDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCenter;

  @NonNull
  public final TextView btnLeft;

  /**
   * btnRight is a RelativeLayout rather than a TextView like btnCenter and btnLeft, so it has no
   * setText of its own.
   */
  @NonNull
  public final RelativeLayout btnRight;

  @NonNull
  public final ImageView btnRightIcon;

  @NonNull
  public final TextView btnRightText;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * Argument order follows the field order; with this many TextView parameters, a swapped argument
   * would compile unnoticed.
   */
  private LayoutBaseDefaultDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCenter, @NonNull TextView btnLeft, @NonNull RelativeLayout btnRight,
      @NonNull ImageView btnRightIcon, @NonNull TextView btnRightText,
      @NonNull TextView dialogContent, @NonNull LinearLayout dialogLayout,
      @NonNull TextView dialogTitle, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnRightIcon = btnRightIcon;
    this.btnRightText = btnRightText;
    this.dialogContent = dialogContent;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseDefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseDefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching, if requested, is the separate addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_default_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseDefaultDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alphabetically by id from btnCenter to ivClose, so with several views missing
      // the error names the earliest in that sequence.
      id = R.id.btnCenter;
      TextView btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      RelativeLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightIcon;
      ImageView btnRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnRightIcon == null) {
        break missingId;
      }

      id = R.id.btnRightText;
      TextView btnRightText = ViewBindings.findChildViewById(rootView, id);
      if (btnRightText == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast requires the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new LayoutBaseDefaultDialogBinding((RelativeLayout) rootView, btnCenter, btnLeft,
          btnRight, btnRightIcon, btnRightText, dialogContent, dialogLayout, dialogTitle, ivClose);
    }
    // getResourceName converts the numeric id kept from the failed step into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
