/*
 * Inflates or wraps the dialog_sound_record layout and exposes thirteen of its views, from buttons
 * and titles to a ProgressBar and a SoundRecordIngView, as public final fields beside a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks each
 * id up in a fixed order and calls the private constructor only once all thirteen are found. A
 * binding therefore never carries a null field, and a missing id surfaces as a
 * NullPointerException that names it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.record.dialog.SoundRecordIngView;

public final class DialogSoundRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnFinish and btnReset are bound as LinearLayout containers, not as button widgets, so the
   * layout must declare a LinearLayout or subclass under each id.
   */
  @NonNull
  public final LinearLayout btnFinish;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final TextView btnStartRecord;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout recordFinishLayout;

  @NonNull
  public final ConstraintLayout rlContent;

  /**
   * The lookup in bind assigns into the SoundRecordIngView type, so a view of another class under
   * that id throws ClassCastException.
   */
  @NonNull
  public final SoundRecordIngView soundRecordIngView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvContent;

  private DialogSoundRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnFinish, @NonNull ImageView btnPlay,
      @NonNull LinearLayout btnReset, @NonNull TextView btnStartRecord,
      @NonNull ConstraintLayout clProgress, @NonNull ProgressBar progress,
      @NonNull RelativeLayout recordFinishLayout, @NonNull ConstraintLayout rlContent,
      @NonNull SoundRecordIngView soundRecordIngView, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFinish = btnFinish;
    this.btnPlay = btnPlay;
    this.btnReset = btnReset;
    this.btnStartRecord = btnStartRecord;
    this.clProgress = clProgress;
    this.progress = progress;
    this.recordFinishLayout = recordFinishLayout;
    this.rlContent = rlContent;
    this.soundRecordIngView = soundRecordIngView;
    this.title1 = title1;
    this.title2 = title2;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static DialogSoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root itself; with true, inflate would
    // return parent instead, and bind would be handed the wrong tree.
    View root = inflater.inflate(R.layout.dialog_sound_record, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The block label and the String local missingId below share a name without conflict, since
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      LinearLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnReset;
      LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnStartRecord;
      TextView btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordFinishLayout;
      RelativeLayout recordFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordFinishLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.soundRecordIngView;
      SoundRecordIngView soundRecordIngView = ViewBindings.findChildViewById(rootView, id);
      if (soundRecordIngView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast requires the layout root
      // to be a ConstraintLayout.
      return new DialogSoundRecordBinding((ConstraintLayout) rootView, btnClose, btnFinish, btnPlay,
          btnReset, btnStartRecord, clProgress, progress, recordFinishLayout, rlContent,
          soundRecordIngView, title1, title2, tvContent);
    }
    // id still holds the last id tried, which is the first that failed: if the first five ids
    // resolve and cl_progress does not, the message names cl_progress, and progress through
    // tvContent are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
