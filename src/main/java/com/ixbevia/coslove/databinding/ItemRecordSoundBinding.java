/*
 * Binds the item_record_sound layout, a ConstraintLayout root whose ten required children are
 * exposed as typed public fields. Both inflate overloads inflate the layout and call bind. bind
 * looks up every child in a fixed order and builds the binding only when all ten are present.
 * Otherwise it throws NullPointerException naming the first missing id. Each field holds the exact
 * view object from the tree, so changes made through a field show on screen directly.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemRecordSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnGotoRecord;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout btnReRecord;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references as a set;
   * which views those are comes from the layout, not from this class.
   */
  @NonNull
  public final Group groupAudio;

  /**
   * Declared as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvParagraph;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and called only from bind once every lookup has succeeded, so each stored field is
   * non-null.
   */
  private ItemRecordSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnGotoRecord, @NonNull ImageView btnPlay,
      @NonNull LinearLayout btnReRecord, @NonNull FrameLayout flProgress,
      @NonNull Group groupAudio, @NonNull View line, @NonNull ProgressBar progress,
      @NonNull TextView tvContent, @NonNull TextView tvParagraph, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnGotoRecord = btnGotoRecord;
    this.btnPlay = btnPlay;
    this.btnReRecord = btnReRecord;
    this.flProgress = flProgress;
    this.groupAudio = groupAudio;
    this.line = line;
    this.progress = progress;
    this.tvContent = tvContent;
    this.tvParagraph = tvParagraph;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing view. The ids use snake_case, such
    // as btn_goto_record, while the fields use camelCase, so a search in the layout must use the
    // id form. For example, if tv_time is absent, nine lookups succeed and the message names
    // tv_time.
    missingId: {
      id = R.id.btn_goto_record;
      LinearLayout btnGotoRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoRecord == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_re_record;
      LinearLayout btnReRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnReRecord == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.group_audio;
      // Group is found by id like any other view, so it must sit inside the tree under rootView; a
      // view of another class under this id throws ClassCastException.
      Group groupAudio = ViewBindings.findChildViewById(rootView, id);
      if (groupAudio == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_paragraph;
      TextView tvParagraph = ViewBindings.findChildViewById(rootView, id);
      if (tvParagraph == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemRecordSoundBinding((ConstraintLayout) rootView, btnGotoRecord, btnPlay,
          btnReRecord, flProgress, groupAudio, line, progress, tvContent, tvParagraph, tvTime);
    }
    // Turns the remaining id into its full resource name so the exception message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
