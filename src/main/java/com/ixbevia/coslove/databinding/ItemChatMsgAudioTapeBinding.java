/*
 * Binds the audio-tape chat item layout, whose root is an InterceptLayout, to typed fields. Either
 * inflate overload or a direct bind call ends in bind, which fetches four children by id in order
 * and throws on the first one absent. The root is exposed twice, as getRoot and as itemLayout.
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

public final class ItemChatMsgAudioTapeBinding implements ViewBinding {
  @NonNull
  private final InterceptLayout rootView;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgAudioBg;

  /**
   * Same object as rootView: bind fills it by casting the root, so itemLayout and getRoot return
   * one view.
   */
  @NonNull
  public final InterceptLayout itemLayout;

  @NonNull
  public final RelativeLayout layoutAudioTape;

  @NonNull
  public final TextView msgTitle;

  private ItemChatMsgAudioTapeBinding(@NonNull InterceptLayout rootView,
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
  public static ItemChatMsgAudioTapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgAudioTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only for LayoutParams; attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_msg_audio_tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgAudioTapeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the throw, and id then names the missing view; audioTitle
    // is checked first, so it is reported if several are absent.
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

      // The root needs no lookup or null check; it is cast directly, and findChildViewById would
      // not match it since that searches only below rootView.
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

      // rootView appears twice in this call, once as the root and once via itemLayout; a root that
      // is not an InterceptLayout has already failed the cast above.
      return new ItemChatMsgAudioTapeBinding((InterceptLayout) rootView, audioTitle, checkbox,
          imgAudioBg, itemLayout, layoutAudioTape, msgTitle);
    }
    // Turns the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
