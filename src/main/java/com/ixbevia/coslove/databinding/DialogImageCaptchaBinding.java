/*
 * Holds typed references to the views of the dialog_image_captcha layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, and bind can also be
 * called on an existing tree. bind looks up eight child ids in order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it passes all views to the
 * private constructor, which stores them in final fields.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogImageCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edInputImageCode;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final ImageView ivImageCodeRefresh;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineImageCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvErrImageCode;

  @NonNull
  public final TextView tvSummit;

  @NonNull
  public final TextView tvTitle;

  private DialogImageCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edInputImageCode, @NonNull ImageView ivImageCode,
      @NonNull ImageView ivImageCodeRefresh, @NonNull View lineImageCode,
      @NonNull TextView tvCancel, @NonNull TextView tvErrImageCode, @NonNull TextView tvSummit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edInputImageCode = edInputImageCode;
    this.ivImageCode = ivImageCode;
    this.ivImageCodeRefresh = ivImageCodeRefresh;
    this.lineImageCode = lineImageCode;
    this.tvCancel = tvCancel;
    this.tvErrImageCode = tvErrImageCode;
    this.tvSummit = tvSummit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root to parent only on request, so root is
    // always the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_image_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageCaptchaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id tracks the lookup in progress. If, say, tv_summit is absent, the six lookups before it
    // succeed and id still holds R.id.tv_summit when the block is left.
    missingId: {
      id = R.id.ed_input_image_code;
      // The result type comes from the assignment, so a view with this id but another class fails
      // with ClassCastException, not with the missing-view error.
      EditText edInputImageCode = ViewBindings.findChildViewById(rootView, id);
      if (edInputImageCode == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.iv_image_code_refresh;
      ImageView ivImageCodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCodeRefresh == null) {
        break missingId;
      }

      id = R.id.line_image_code;
      View lineImageCode = ViewBindings.findChildViewById(rootView, id);
      if (lineImageCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_err_image_code;
      TextView tvErrImageCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrImageCode == null) {
        break missingId;
      }

      id = R.id.tv_summit;
      TextView tvSummit = ViewBindings.findChildViewById(rootView, id);
      if (tvSummit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all eight views were found. The cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new DialogImageCaptchaBinding((ConstraintLayout) rootView, edInputImageCode,
          ivImageCode, ivImageCodeRefresh, lineImageCode, tvCancel, tvErrImageCode, tvSummit,
          tvTitle);
    }
    // Reports the first missing view by its package:type/entry resource name. Later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
