/*
 * Exposes the five views of the view_input_voice layout as final fields over a ConstraintLayout
 * root: llVoiceLongTouch, llVoiceRecording, a ProgressBar, the tvVoiceLength TextView and a
 * RecordProgressView. Inflating creates the layout and calls bind, which resolves the five IDs in
 * field order and returns the holder only when all exist. The first absent ID ends in a
 * NullPointerException carrying its resource name. Its fields match ViewChatInputVoiceBinding, but
 * it reads view_input_voice, so a change to either layout affects only its own binding.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.theater.RecordProgressView;

public final class ViewInputVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llVoiceLongTouch;

  @NonNull
  public final LinearLayout llVoiceRecording;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final RecordProgressView vProgress;

  /**
   * Private; bind supplies only non-null views, so callers may use every field without null
   * checks.
   */
  private ViewInputVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llVoiceLongTouch, @NonNull LinearLayout llVoiceRecording,
      @NonNull ProgressBar progressBar, @NonNull TextView tvVoiceLength,
      @NonNull RecordProgressView vProgress) {
    this.rootView = rootView;
    this.llVoiceLongTouch = llVoiceLongTouch;
    this.llVoiceRecording = llVoiceRecording;
    this.progressBar = progressBar;
    this.tvVoiceLength = tvVoiceLength;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach, so the root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView instead, which
    // throws when parent is null and attaching is requested.
    View root = inflater.inflate(R.layout.view_input_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the throw below names the view that broke out, for
    // example tvVoiceLength if the first three were found; later IDs are not checked.
    missingId: {
      id = R.id.llVoiceLongTouch;
      LinearLayout llVoiceLongTouch = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceLongTouch == null) {
        break missingId;
      }

      id = R.id.llVoiceRecording;
      LinearLayout llVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceRecording == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.vProgress;
      RecordProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewInputVoiceBinding((ConstraintLayout) rootView, llVoiceLongTouch,
          llVoiceRecording, progressBar, tvVoiceLength, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
