/*
 * Gives typed access to the ten id-bearing views of the shatter_world_chat_bottom layout, held
 * under a RelativeLayout root. Either inflate overload creates the tree and passes its root to
 * bind. bind looks up each id in a fixed order and stops at the first one that is missing. Only
 * when every view is found does it call the private constructor, so the fields of a returned
 * binding are never null. A missing id is raised as a NullPointerException that names its
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.live.chatworld.view.WorldChatInputView;
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout;
import com.ixbevia.coslove.widget.EmojiTextView;

public final class ShatterWorldChatBottomBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind and returned by getRoot; none of the public fields refer to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btmEmojiDelete;

  @NonNull
  public final TextView btnEmojiSend;

  @NonNull
  public final LinearLayout emojiBtnLayout;

  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final WorldChatInputView inputView;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final ImageView quoteClose;

  @NonNull
  public final LinearLayout quoteLayout;

  @NonNull
  public final EmojiTextView quoteText;

  /**
   * Private, so the only way in is bind, which has null-checked every view it passes.
   */
  private ShatterWorldChatBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btmEmojiDelete, @NonNull TextView btnEmojiSend,
      @NonNull LinearLayout emojiBtnLayout, @NonNull RelativeLayout emojiLayout,
      @NonNull RecyclerView emojiList, @NonNull WorldChatInputView inputView,
      @NonNull KeyboardLayout keyboardLayout, @NonNull ImageView quoteClose,
      @NonNull LinearLayout quoteLayout, @NonNull EmojiTextView quoteText) {
    this.rootView = rootView;
    this.btmEmojiDelete = btmEmojiDelete;
    this.btnEmojiSend = btnEmojiSend;
    this.emojiBtnLayout = emojiBtnLayout;
    this.emojiLayout = emojiLayout;
    this.emojiList = emojiList;
    this.inputView = inputView;
    this.keyboardLayout = keyboardLayout;
    this.quoteClose = quoteClose;
    this.quoteLayout = quoteLayout;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ShatterWorldChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterWorldChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent. Adding it is
    // left to the next step, which calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_world_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id below must exist under rootView, and rootView must be a RelativeLayout for the final
   * cast.
   */
  @NonNull
  public static ShatterWorldChatBottomBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps straight past the return to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.btmEmojiDelete;
      ImageView btmEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btmEmojiDelete == null) {
        break missingId;
      }

      id = R.id.btnEmojiSend;
      TextView btnEmojiSend = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiSend == null) {
        break missingId;
      }

      id = R.id.emojiBtnLayout;
      LinearLayout emojiBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiBtnLayout == null) {
        break missingId;
      }

      id = R.id.emojiLayout;
      RelativeLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.emojiList;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      id = R.id.inputView;
      WorldChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.quoteClose;
      ImageView quoteClose = ViewBindings.findChildViewById(rootView, id);
      if (quoteClose == null) {
        break missingId;
      }

      id = R.id.quoteLayout;
      LinearLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.quoteText;
      EmojiTextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      // The constructor gets the root cast to RelativeLayout; a root of any other type throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new ShatterWorldChatBottomBinding((RelativeLayout) rootView, btmEmojiDelete,
          btnEmojiSend, emojiBtnLayout, emojiLayout, emojiList, inputView, keyboardLayout,
          quoteClose, quoteLayout, quoteText);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
