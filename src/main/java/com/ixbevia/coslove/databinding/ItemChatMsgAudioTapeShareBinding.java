/*
 * Binds the shared variant of the audio-tape chat item layout, whose root is an InterceptLayout,
 * to typed view fields. Both inflate overloads defer to bind, which checks four children in a
 * fixed order and throws NullPointerException on the first missing one. itemLayout and getRoot
 * both return the root view.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.InterceptLayout;

public final class ItemChatMsgAudioTapeShareBinding implements ViewBinding {
  @NonNull
  private final InterceptLayout rootView;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgAudioBg;

  /**
   * Not a separate child: bind assigns the root here, so this is the same InterceptLayout that
   * getRoot returns.
   */
  @NonNull
  public final InterceptLayout itemLayout;

  @NonNull
  public final RelativeLayout layoutAudioTape;

  @NonNull
  public final TextView msgTitle;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so the fields need no
   * further checks.
   */
  private ItemChatMsgAudioTapeShareBinding(@NonNull InterceptLayout rootView,
      @NonNull TextView audioTitle, @NonNull CheckBox checkbox, @NonNull ImageView imgAudioBg,
      @NonNull InterceptLayout itemLayout, @NonNull RelativeLayout layoutAudioTape,
      @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.audioTitle = audioTitle;
    this.checkbox = checkbox;
    this.imgAudioBg = imgAudioBg;
    this.itemLayout = itemLayout;
    this.layoutAudioTape = layoutAudioTape;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public InterceptLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgAudioTapeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgAudioTapeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the layout's root layout_
    // attributes; if attachToParent is true, parent must not be null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_chat_msg_audio_tape_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgAudioTapeShareBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early through break on the first null lookup; checks run audioTitle,
    // checkbox, imgAudioBg, layoutAudioTape, msgTitle, so the first absent one in that order is
    // reported.
    missingId: {
      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imgAudioBg;
      ImageView imgAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioBg == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup; findChildViewById searches descendants
      // only, so the root's own id would never be found that way.
      InterceptLayout itemLayout = (InterceptLayout) rootView;

      id = R.id.layoutAudioTape;
      RelativeLayout layoutAudioTape = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioTape == null) {
        break missingId;
      }

      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the same cast root is passed as both rootView
      // and itemLayout.
      return new ItemChatMsgAudioTapeShareBinding((InterceptLayout) rootView, audioTitle, checkbox,
          imgAudioBg, itemLayout, layoutAudioTape, msgTitle);
    }
    // id still holds the failed lookup's value here, and getResourceName expands it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
