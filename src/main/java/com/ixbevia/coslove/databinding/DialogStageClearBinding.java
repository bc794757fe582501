/*
 * Inflates or wraps the dialog_stage_clear layout and exposes seven of its views, among them a
 * LocalShapeBlurView and three SourceHanSerifCNMediumTextView fields, alongside its
 * ConstraintLayout root. Control runs from either inflate overload into bind. bind resolves the
 * ids in declaration order and constructs the binding only when every one resolves; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class DialogStageClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under clBlurBg must be a LocalShapeBlurView or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * tvDesc, tvTips and tvTittle share the SourceHanSerifCNMediumTextView type, while tvReplayWhole
   * and tvReturn stay plain TextView; the layout must match these types.
   */
  @NonNull
  public final SourceHanSerifCNMediumTextView tvDesc;

  @NonNull
  public final TextView tvReplayWhole;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvTips;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvTittle;

  private DialogStageClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalShapeBlurView clBlurBg, @NonNull ImageView ivClose,
      @NonNull SourceHanSerifCNMediumTextView tvDesc, @NonNull TextView tvReplayWhole,
      @NonNull TextView tvReturn, @NonNull SourceHanSerifCNMediumTextView tvTips,
      @NonNull SourceHanSerifCNMediumTextView tvTittle) {
    this.rootView = rootView;
    this.clBlurBg = clBlurBg;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvReplayWhole = tvReplayWhole;
    this.tvReturn = tvReturn;
    this.tvTips = tvTips;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root is attached nowhere and carries no container layout
   * params.
   */
  @NonNull
  public static DialogStageClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStageClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stage_clear, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout for the final cast; the view may come from any earlier
   * inflation, not only from inflate here.
   */
  @NonNull
  public static DialogStageClearBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.clBlurBg;
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      SourceHanSerifCNMediumTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReplayWhole;
      TextView tvReplayWhole = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayWhole == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvTips;
      SourceHanSerifCNMediumTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      SourceHanSerifCNMediumTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new DialogStageClearBinding((ConstraintLayout) rootView, clBlurBg, ivClose, tvDesc,
          tvReplayWhole, tvReturn, tvTips, tvTittle);
    }
    // id names the first lookup that failed: with clBlurBg and ivClose found but tvDesc absent, id
    // equals R.id.tvDesc here, and getResourceName turns it into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
