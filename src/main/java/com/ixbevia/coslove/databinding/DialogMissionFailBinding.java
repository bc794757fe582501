/*
 * Holds typed references for the mission-fail dialog layout, whose ConstraintLayout root contains
 * a LocalShapeBlurView, two SourceHanSerifCNMediumTextView texts, three ImageViews and one plain
 * View. inflate builds R.layout.dialog_mission_fail and routes its root through bind. bind
 * resolves all seven children by ID and throws on the first absent one, so a constructed instance
 * has no null fields.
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
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class DialogMissionFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvDesc;

  /**
   * Bound as an ImageView, like tvUnlock; the typed lookup throws ClassCastException if the view
   * under this ID is not an ImageView.
   */
  @NonNull
  public final ImageView tvReplayChapter;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvTittle;

  @NonNull
  public final ImageView tvUnlock;

  /**
   * A plain View, so a view of any class under this ID binds.
   */
  @NonNull
  public final View vEnablePanel;

  private DialogMissionFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalShapeBlurView clBlurBg, @NonNull ImageView ivClose,
      @NonNull SourceHanSerifCNMediumTextView tvDesc, @NonNull ImageView tvReplayChapter,
      @NonNull SourceHanSerifCNMediumTextView tvTittle, @NonNull ImageView tvUnlock,
      @NonNull View vEnablePanel) {
    this.rootView = rootView;
    this.clBlurBg = clBlurBg;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvReplayChapter = tvReplayChapter;
    this.tvTittle = tvTittle;
    this.tvUnlock = tvUnlock;
    this.vEnablePanel = vEnablePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step from inflation and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_mission_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionFailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // The seven lookups run in declaration order; the first null lookup breaks out of this block
    // with id still naming that view.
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

      id = R.id.tvReplayChapter;
      ImageView tvReplayChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayChapter == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      SourceHanSerifCNMediumTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      ImageView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.vEnablePanel;
      View vEnablePanel = ViewBindings.findChildViewById(rootView, id);
      if (vEnablePanel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogMissionFailBinding((ConstraintLayout) rootView, clBlurBg, ivClose, tvDesc,
          tvReplayChapter, tvTittle, tvUnlock, vEnablePanel);
    }
    // Example: if clBlurBg is absent, the very first check breaks, so id is R.id.clBlurBg and no
    // other child is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
