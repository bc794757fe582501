/*
 * Wraps the item_world_chat_msg_abstract layout as a typed binding: inflate builds the view tree,
 * bind resolves thirty required child views under the RelativeLayout root, and the private
 * constructor stores them with the root in public final fields. The fields are assigned once, so a
 * binding stays tied to one inflated tree, and another tree needs its own call to bind. Several
 * children are app-specific or library view classes, such as three ChatMessageView fields, an
 * AvatarFrameView, an InterceptLayout, an EmojiTextView, an RCImageView and an SVGAImageView, so
 * the layout must declare those exact classes or subclasses for the casts in bind to succeed.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.ChatMessageView;
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.ixbevia.coslove.widget.EmojiTextView;
import com.ixbevia.coslove.widget.InterceptLayout;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemWorldChatMsgAbstractBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is a different view
   * from the rootLayout field, which is a child found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarFrameView avatarView;

  @NonNull
  public final ImageView btnResend;

  @NonNull
  public final ImageView bubbleBottomLeft;

  @NonNull
  public final ImageView bubbleBottomRight;

  @NonNull
  public final ImageView bubbleTopLeft;

  @NonNull
  public final ImageView bubbleTopRight;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView errorText;

  /**
   * One of three fields of type ChatMessageView, alongside voiceTextLayout and worldQuoteLayout;
   * each is bound by its own ID, so they are three separate views.
   */
  @NonNull
  public final ChatMessageView flContainer;

  @NonNull
  public final TextView icOfficial;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as RCImageView, so the layout's redDot view must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RCImageView redDot;

  @NonNull
  public final TextView revokeText;

  @NonNull
  public final InterceptLayout rootLayout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceToText;

  @NonNull
  public final SVGAImageView vLevelTag;

  @NonNull
  public final TextView voiceContent;

  @NonNull
  public final ChatMessageView voiceTextLayout;

  /**
   * Typed as EmojiTextView rather than plain TextView, so callers get that subclass's methods
   * without casting.
   */
  @NonNull
  public final EmojiTextView worldQuoteContent;

  @NonNull
  public final ChatMessageView worldQuoteLayout;

  @NonNull
  public final LinearLayout worldQuoteVoice;

  @NonNull
  public final ImageView worldQuoteVoiceImage;

  @NonNull
  public final TextView worldQuoteVoiceText;

  /**
   * A separate TextView from worldQuoteVoiceText with its own ID; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final TextView worldQuoteVoiceText2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order matches the argument list in bind's return statement and must be kept in
   * step with it.
   */
  private ItemWorldChatMsgAbstractBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarFrameView avatarView, @NonNull ImageView btnResend,
      @NonNull ImageView bubbleBottomLeft, @NonNull ImageView bubbleBottomRight,
      @NonNull ImageView bubbleTopLeft, @NonNull ImageView bubbleTopRight,
      @NonNull CheckBox checkbox, @NonNull TextView errorText,
      @NonNull ChatMessageView flContainer, @NonNull TextView icOfficial,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivFail,
      @NonNull RelativeLayout msgLayout, @NonNull LinearLayout nicknameLayout,
      @NonNull ProgressBar progressBar, @NonNull RCImageView redDot, @NonNull TextView revokeText,
      @NonNull InterceptLayout rootLayout, @NonNull TextView tvNickName, @NonNull TextView tvTime,
      @NonNull TextView tvVoiceToText, @NonNull SVGAImageView vLevelTag,
      @NonNull TextView voiceContent, @NonNull ChatMessageView voiceTextLayout,
      @NonNull EmojiTextView worldQuoteContent, @NonNull ChatMessageView worldQuoteLayout,
      @NonNull LinearLayout worldQuoteVoice, @NonNull ImageView worldQuoteVoiceImage,
      @NonNull TextView worldQuoteVoiceText, @NonNull TextView worldQuoteVoiceText2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnResend = btnResend;
    this.bubbleBottomLeft = bubbleBottomLeft;
    this.bubbleBottomRight = bubbleBottomRight;
    this.bubbleTopLeft = bubbleTopLeft;
    this.bubbleTopRight = bubbleTopRight;
    this.checkbox = checkbox;
    this.errorText = errorText;
    this.flContainer = flContainer;
    this.icOfficial = icOfficial;
    this.itemLayout = itemLayout;
    this.ivFail = ivFail;
    this.msgLayout = msgLayout;
    this.nicknameLayout = nicknameLayout;
    this.progressBar = progressBar;
    this.redDot = redDot;
    this.revokeText = revokeText;
    this.rootLayout = rootLayout;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvVoiceToText = tvVoiceToText;
    this.vLevelTag = vLevelTag;
    this.voiceContent = voiceContent;
    this.voiceTextLayout = voiceTextLayout;
    this.worldQuoteContent = worldQuoteContent;
    this.worldQuoteLayout = worldQuoteLayout;
    this.worldQuoteVoice = worldQuoteVoice;
    this.worldQuoteVoiceImage = worldQuoteVoiceImage;
    this.worldQuoteVoiceText = worldQuoteVoiceText;
    this.worldQuoteVoiceText2 = worldQuoteVoiceText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldChatMsgAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldChatMsgAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent, and
    // inflate still returns the layout's own root rather than parent, which is what bind must
    // receive; adding it to parent is left to the step below.
    View root = inflater.inflate(R.layout.item_world_chat_msg_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root succeeds unless the layout lacks one of the thirty IDs or declares a
    // different view class for one.
    return bind(root);
  }

  @NonNull
  public static ItemWorldChatMsgAbstractBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; it is declared outside the labeled block so the error
    // path after it can still read the ID that failed.
    int id;
    missingId: {
      // Lookups run in ASCII order of the ID names, from avatarView to worldQuoteVoiceText2, and
      // the first one that returns null ends the block; for example, a layout missing both
      // checkbox and tvTime reports only checkbox.
      id = R.id.avatarView;
      // findChildViewById returns the view typed by this assignment; if the view under this ID is
      // another class, the implicit cast throws ClassCastException instead of taking the
      // missing-ID path.
      AvatarFrameView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnResend;
      ImageView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.bubbleBottomLeft;
      ImageView bubbleBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBottomLeft == null) {
        break missingId;
      }

      id = R.id.bubbleBottomRight;
      ImageView bubbleBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBottomRight == null) {
        break missingId;
      }

      id = R.id.bubbleTopLeft;
      ImageView bubbleTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTopLeft == null) {
        break missingId;
      }

      id = R.id.bubbleTopRight;
      ImageView bubbleTopRight = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTopRight == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.flContainer;
      ChatMessageView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.icOfficial;
      TextView icOfficial = ViewBindings.findChildViewById(rootView, id);
      if (icOfficial == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivFail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.redDot;
      RCImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.revokeText;
      TextView revokeText = ViewBindings.findChildViewById(rootView, id);
      if (revokeText == null) {
        break missingId;
      }

      // Only rootView's children and their descendants are searched, so this ID has to be on a
      // view below the root element for the lookup to succeed.
      id = R.id.rootLayout;
      InterceptLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVoiceToText;
      TextView tvVoiceToText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceToText == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      TextView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voiceTextLayout;
      ChatMessageView voiceTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextLayout == null) {
        break missingId;
      }

      id = R.id.worldQuoteContent;
      EmojiTextView worldQuoteContent = ViewBindings.findChildViewById(rootView, id);
      if (worldQuoteContent == null) {
        break missingId;
      }

      id = R.id.worldQuoteLayout;
      ChatMessageView worldQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldQuoteLayout == null) {
        break missingId;
      }

      id = R.id.worldQuoteVoice;
      LinearLayout worldQuoteVoice = ViewBindings.findChildViewById(rootView, id);
      if (worldQuoteVoice == null) {
        break missingId;
      }

      id = R.id.worldQuoteVoiceImage;
      ImageView worldQuoteVoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (worldQuoteVoiceImage == null) {
        break missingId;
      }

      id = R.id.worldQuoteVoiceText;
      TextView worldQuoteVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (worldQuoteVoiceText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty views were found.
      id = R.id.worldQuoteVoiceText2;
      TextView worldQuoteVoiceText2 = ViewBindings.findChildViewById(rootView, id);
      if (worldQuoteVoiceText2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root class throws
      // ClassCastException here even though every child was found.
      return new ItemWorldChatMsgAbstractBinding((RelativeLayout) rootView, avatarView, btnResend,
          bubbleBottomLeft, bubbleBottomRight, bubbleTopLeft, bubbleTopRight, checkbox, errorText,
          flContainer, icOfficial, itemLayout, ivFail, msgLayout, nicknameLayout, progressBar,
          redDot, revokeText, rootLayout, tvNickName, tvTime, tvVoiceToText, vLevelTag, voiceContent,
          voiceTextLayout, worldQuoteContent, worldQuoteLayout, worldQuoteVoice, worldQuoteVoiceImage,
          worldQuoteVoiceText, worldQuoteVoiceText2);
    }
    // Reached only through a break: id names the first missing view, and getResourceName turns it
    // into a package:type/entry string for the message, for example one ending in id/btnResend
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers catching other exception types
    // will not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
