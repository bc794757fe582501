/*
 * Wraps the world chat input bar layout so callers get typed references to its seven child views
 * without looking each one up. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every required child by id before it runs the private constructor, so a
 * returned binding never lacks a view. The fields are final and set once, so a binding stays tied
 * to the tree it was bound to.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiEditTextView;

public final class LayoutWorldChatInputBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final ImageView btnRedPacket;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final TextView chatVoiceInputView;

  @NonNull
  public final EmojiEditTextView inputEditView;

  @NonNull
  public final LinearLayout inputLL;

  private LayoutWorldChatInputBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnEmoji,
      @NonNull ImageView btnRedPacket, @NonNull TextView btnSend, @NonNull ImageView btnVoice,
      @NonNull TextView chatVoiceInputView, @NonNull EmojiEditTextView inputEditView,
      @NonNull LinearLayout inputLL) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnRedPacket = btnRedPacket;
    this.btnSend = btnSend;
    this.btnVoice = btnVoice;
    this.chatVoiceInputView = chatVoiceInputView;
    this.inputEditView = inputEditView;
    this.inputLL = inputLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorldChatInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes in the XML are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorldChatInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and bind always gets the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.layout_world_chat_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorldChatInputBarBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.btnEmoji;
      // findChildViewById searches below rootView, so each id here must belong to a descendant of
      // the root, not the root itself.
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnRedPacket;
      ImageView btnRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPacket == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chatVoiceInputView;
      TextView chatVoiceInputView = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInputView == null) {
        break missingId;
      }

      id = R.id.inputEditView;
      EmojiEditTextView inputEditView = ViewBindings.findChildViewById(rootView, id);
      if (inputEditView == null) {
        break missingId;
      }

      id = R.id.inputLL;
      LinearLayout inputLL = ViewBindings.findChildViewById(rootView, id);
      if (inputLL == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException, even after every child was found.
      return new LayoutWorldChatInputBarBinding((LinearLayout) rootView, btnEmoji, btnRedPacket,
          btnSend, btnVoice, chatVoiceInputView, inputEditView, inputLL);
    }
    // id still holds the lookup that failed. For example, if btnSend is absent, the btnEmoji and
    // btnRedPacket checks pass, id is left at R.id.btnSend, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
