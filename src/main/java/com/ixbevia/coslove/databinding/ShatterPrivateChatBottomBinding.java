/*
 * Binds the shatter_private_chat_bottom layout, rooted at an RCRelativeLayout, to seventeen typed
 * child fields covering emoji, quote, function-panel, photo and input views. Callers get an
 * instance from inflate, which builds the tree and delegates to bind, or they call bind on an
 * existing root. bind resolves every child by ID in a fixed order and builds the holder only when
 * all are found. Otherwise it throws a NullPointerException naming the first missing ID. The
 * holder keeps the views found at bind time, so views later swapped into the tree are not
 * reflected.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.live.chatprivate.view.PrivateChatInputView;
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout;
import com.ixbevia.coslove.widget.EmojiTextView;
import com.gcssloop.widget.RCRelativeLayout;

public final class ShatterPrivateChatBottomBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as RCRelativeLayout rather than as
   * a plain View.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView btmEmojiDelete;

  @NonNull
  public final TextView btnEmojiSend;

  @NonNull
  public final ImageView btnRedPacket;

  @NonNull
  public final ConstraintLayout clFunctionPanel;

  @NonNull
  public final LinearLayout emojiBtnLayout;

  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final FrameLayout flFunctionPanel;

  @NonNull
  public final PrivateChatInputView inputView;

  @NonNull
  public final ImageView ivLoveBell;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final LinearLayout llMoreFunctionBar;

  @NonNull
  public final LinearLayout llParentPanel;

  @NonNull
  public final ImageView quoteClose;

  @NonNull
  public final LinearLayout quoteLayout;

  @NonNull
  public final EmojiTextView quoteText;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null and taken
   * from one tree.
   */
  private ShatterPrivateChatBottomBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView btmEmojiDelete, @NonNull TextView btnEmojiSend,
      @NonNull ImageView btnRedPacket, @NonNull ConstraintLayout clFunctionPanel,
      @NonNull LinearLayout emojiBtnLayout, @NonNull RelativeLayout emojiLayout,
      @NonNull RecyclerView emojiList, @NonNull FrameLayout flFunctionPanel,
      @NonNull PrivateChatInputView inputView, @NonNull ImageView ivLoveBell,
      @NonNull ImageView ivPhoto, @NonNull KeyboardLayout keyboardLayout,
      @NonNull LinearLayout llMoreFunctionBar, @NonNull LinearLayout llParentPanel,
      @NonNull ImageView quoteClose, @NonNull LinearLayout quoteLayout,
      @NonNull EmojiTextView quoteText) {
    this.rootView = rootView;
    this.btmEmojiDelete = btmEmojiDelete;
    this.btnEmojiSend = btnEmojiSend;
    this.btnRedPacket = btnRedPacket;
    this.clFunctionPanel = clFunctionPanel;
    this.emojiBtnLayout = emojiBtnLayout;
    this.emojiLayout = emojiLayout;
    this.emojiList = emojiList;
    this.flFunctionPanel = flFunctionPanel;
    this.inputView = inputView;
    this.ivLoveBell = ivLoveBell;
    this.ivPhoto = ivPhoto;
    this.keyboardLayout = keyboardLayout;
    this.llMoreFunctionBar = llMoreFunctionBar;
    this.llParentPanel = llParentPanel;
    this.quoteClose = quoteClose;
    this.quoteLayout = quoteLayout;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout parameters from a container
   * and is not attached.
   */
  @NonNull
  public static ShatterPrivateChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterPrivateChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater never attaches the view itself; attaching happens
    // only through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shatter_private_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterPrivateChatBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on break it holds exactly the ID that failed. For
    // example, if quoteLayout and quoteText are both missing, the break happens at quoteLayout and
    // only that name reaches the message.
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

      id = R.id.btnRedPacket;
      ImageView btnRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPacket == null) {
        break missingId;
      }

      id = R.id.clFunctionPanel;
      ConstraintLayout clFunctionPanel = ViewBindings.findChildViewById(rootView, id);
      if (clFunctionPanel == null) {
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

      id = R.id.flFunctionPanel;
      FrameLayout flFunctionPanel = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionPanel == null) {
        break missingId;
      }

      id = R.id.inputView;
      // findChildViewById is generic and the type comes from this assignment. A view that has this
      // ID but is not a PrivateChatInputView raises ClassCastException here, not the missing-view
      // error.
      PrivateChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivLoveBell;
      ImageView ivLoveBell = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveBell == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      // Same typed lookup as inputView: a non-KeyboardLayout view with this ID fails with
      // ClassCastException.
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.llMoreFunctionBar;
      LinearLayout llMoreFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFunctionBar == null) {
        break missingId;
      }

      id = R.id.llParentPanel;
      LinearLayout llParentPanel = ViewBindings.findChildViewById(rootView, id);
      if (llParentPanel == null) {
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

      // All seventeen lookups succeeded when control reaches here. The root is cast rather than
      // looked up, and a root that is not an RCRelativeLayout throws ClassCastException.
      return new ShatterPrivateChatBottomBinding((RCRelativeLayout) rootView, btmEmojiDelete,
          btnEmojiSend, btnRedPacket, clFunctionPanel, emojiBtnLayout, emojiLayout, emojiList,
          flFunctionPanel, inputView, ivLoveBell, ivPhoto, keyboardLayout, llMoreFunctionBar,
          llParentPanel, quoteClose, quoteLayout, quoteText);
    }
    // getResourceName yields the package:type/entry form of the failing ID for the exception
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
