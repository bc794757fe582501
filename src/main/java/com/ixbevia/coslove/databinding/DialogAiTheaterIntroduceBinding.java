/*
 * Gives typed access to the dialog_ai_theater_introduce layout: a ConstraintLayout root plus eight
 * descendant views, among them a PrintTextView3 description and two SourceHanSerifCNMediumTextView
 * labels. inflate creates the tree and always hands it to bind. bind resolves each child by ID in
 * a set order and builds the binding only when every lookup succeeds. Otherwise it throws, naming
 * the first ID it could not find, so callers can read any public field without a null check.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.ixbevia.coslove.widget.PrintTextView3;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class DialogAiTheaterIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chapterBgView;

  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ImageView guideTitleBottom;

  @NonNull
  public final ImageView guideTitleTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PrintTextView3 tvDesc;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvStart;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvTittle;

  private DialogAiTheaterIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chapterBgView, @NonNull LocalShapeBlurView clBlurBg,
      @NonNull ImageView guideTitleBottom, @NonNull ImageView guideTitleTop,
      @NonNull ImageView ivClose, @NonNull PrintTextView3 tvDesc,
      @NonNull SourceHanSerifCNMediumTextView tvStart,
      @NonNull SourceHanSerifCNMediumTextView tvTittle) {
    this.rootView = rootView;
    this.chapterBgView = chapterBgView;
    this.clBlurBg = clBlurBg;
    this.guideTitleBottom = guideTitleBottom;
    this.guideTitleTop = guideTitleTop;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvStart = tvStart;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTheaterIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTheaterIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent affects only layout params.
    // Attachment happens in the next step, on request; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_ai_theater_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTheaterIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still set to
    // that lookup's ID. For example, if tvDesc is absent, the checks for tvStart and tvTittle
    // never run, and the message names tvDesc.
    missingId: {
      id = R.id.chapterBgView;
      ImageView chapterBgView = ViewBindings.findChildViewById(rootView, id);
      if (chapterBgView == null) {
        break missingId;
      }

      id = R.id.clBlurBg;
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      id = R.id.guideTitleBottom;
      ImageView guideTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBottom == null) {
        break missingId;
      }

      id = R.id.guideTitleTop;
      ImageView guideTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleTop == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      // The declared type drives the cast inside the generic lookup. If the view at R.id.tvDesc is
      // not a PrintTextView3, this throws ClassCastException rather than the missing-view error.
      PrintTextView3 tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvStart;
      SourceHanSerifCNMediumTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      SourceHanSerifCNMediumTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogAiTheaterIntroduceBinding((ConstraintLayout) rootView, chapterBgView,
          clBlurBg, guideTitleBottom, guideTitleTop, ivClose, tvDesc, tvStart, tvTittle);
    }
    // getResourceName resolves the integer to its resource name for the error text; the thrown
    // type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
