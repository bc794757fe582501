/*
 * Wraps the item_chat_msg_voice_share layout, rooted in a RelativeLayout, holding the voice row,
 * its duration text and its wave image. Either inflate overload creates the layout detached and
 * passes it to bind, which fills the holder from id lookups. If any required child is absent, bind
 * throws an exception that names the missing id, and no holder is made. The references are final,
 * so a holder stays tied to the one view tree it was bound from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgVoiceShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final TextView voicePlayDuration;

  @NonNull
  public final ImageView voicePlayWave;

  private ItemChatMsgVoiceShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayout layoutVoice,
      @NonNull TextView voicePlayDuration, @NonNull ImageView voicePlayWave) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.layoutVoice = layoutVoice;
    this.voicePlayDuration = voicePlayDuration;
    this.voicePlayWave = voicePlayWave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgVoiceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment, so the root
    // keeps only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgVoiceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_voice_share, parent, false);
    // Because the inflater never attaches, this line is the only place the root joins parent;
    // passing attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgVoiceShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked. itemLayout is the root itself.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // Children are checked in order: layoutVoice, then voicePlayDuration, then voicePlayWave.
      // Only the first absent one is reported.
      id = R.id.layoutVoice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.voicePlayDuration;
      TextView voicePlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayDuration == null) {
        break missingId;
      }

      id = R.id.voicePlayWave;
      ImageView voicePlayWave = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayWave == null) {
        break missingId;
      }

      return new ItemChatMsgVoiceShareBinding((RelativeLayout) rootView, itemLayout, layoutVoice,
          voicePlayDuration, voicePlayWave);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
