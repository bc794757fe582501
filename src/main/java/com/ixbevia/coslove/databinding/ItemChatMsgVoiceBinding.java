/*
 * Binds the voice message row from R.layout.item_chat_msg_voice: a FrameLayout root, also stored
 * as itemLayout, holding layoutVoice, voicePlayDuration and voicePlayWave. Both inflate overloads
 * hand the inflated view to bind. bind resolves the three children in that order and only then
 * builds the binding, so every field of a returned instance is non-null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final TextView voicePlayDuration;

  @NonNull
  public final ImageView voicePlayWave;

  private ItemChatMsgVoiceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout,
      @NonNull LinearLayout layoutVoice, @NonNull TextView voicePlayDuration,
      @NonNull ImageView voicePlayWave) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.layoutVoice = layoutVoice;
    this.voicePlayDuration = voicePlayDuration;
    this.voicePlayWave = voicePlayWave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_chat_msg_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break leaves it on the missing view. For example, if
    // layoutVoice exists but voicePlayDuration does not, the exception names voicePlayDuration and
    // voicePlayWave is never looked up.
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present.
      FrameLayout itemLayout = (FrameLayout) rootView;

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

      return new ItemChatMsgVoiceBinding((FrameLayout) rootView, itemLayout, layoutVoice,
          voicePlayDuration, voicePlayWave);
    }
    // Reached only through a break; getResourceName makes the message name the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
