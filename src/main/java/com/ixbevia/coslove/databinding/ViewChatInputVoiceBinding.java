/*
 * Gives typed access to the five views of the view_chat_input_voice layout: the llVoiceLongTouch
 * and llVoiceRecording LinearLayouts, a ProgressBar, the tvVoiceLength TextView and a
 * RecordProgressView. bind resolves them in field order under a ConstraintLayout root and returns
 * a holder only when all are found; inflate creates the layout and delegates to bind. It declares
 * the same fields as ViewInputVoiceBinding but reads its own layout, so the two bindings follow
 * separate layouts.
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

public final class ViewChatInputVoiceBinding implements ViewBinding {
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
   * Private, so an instance always carries five non-null views; only bind constructs it.
   */
  private ViewChatInputVoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewChatInputVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the addView below attaches when
    // attachToParent is true and fails if parent is null.
    View root = inflater.inflate(R.layout.view_chat_input_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and falls into the throw. id then names
    // the lookup that returned null, for example progressBar if both LinearLayouts were found but
    // it was not.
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

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new ViewChatInputVoiceBinding((ConstraintLayout) rootView, llVoiceLongTouch,
          llVoiceRecording, progressBar, tvVoiceLength, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
