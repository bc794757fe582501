/*
 * Holds direct references to the twenty-two views of the item_ai_group_chat_msg_abstract layout,
 * so callers reach them without repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind, and callers can also call bind on a view they inflated themselves. bind
 * looks up each required child by id in a fixed order and only then calls the private constructor.
 * If any child is absent, bind stops at the first missing one and throws a NullPointerException
 * naming that id, so a returned instance has every field set. The root must be a RelativeLayout
 * for the final cast to succeed.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.ChatMessageView;
import com.ixbevia.coslove.mvp.storychat.chat.widget.StoryVoiceStateView;
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.ixbevia.coslove.widget.EmojiTextView;
import com.ixbevia.coslove.widget.InterceptLayout;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemAiGroupChatMsgAbstractBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarFrameView avatarView;

  @NonNull
  public final ImageView btnResend;

  @NonNull
  public final CheckBox checkbox;

  /**
   * flContainer, quoteLayout and voiceTextLayout share the ChatMessageView type but are separate
   * views found under three different ids.
   */
  @NonNull
  public final ChatMessageView flContainer;

  @NonNull
  public final SVGAImageView inputIngSvgaView;

  @NonNull
  public final ImageView inputIngView;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final EmojiTextView quoteContent;

  @NonNull
  public final ChatMessageView quoteLayout;

  @NonNull
  public final LinearLayout quoteVoice;

  @NonNull
  public final ImageView quoteVoiceImage;

  @NonNull
  public final TextView quoteVoiceText;

  @NonNull
  public final TextView quoteVoiceText2;

  @NonNull
  public final RCImageView redDot;

  /**
   * This is the child found under the rootLayout id, not the view returned by getRoot; that one is
   * the view passed to bind, cast to RelativeLayout, so changing one does not change the other.
   */
  @NonNull
  public final InterceptLayout rootLayout;

  @NonNull
  public final StoryVoiceStateView storyChatPlay;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceToText;

  @NonNull
  public final TextView voiceContent;

  @NonNull
  public final ChatMessageView voiceTextLayout;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so all fields honour
   * their NonNull annotations.
   */
  private ItemAiGroupChatMsgAbstractBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarFrameView avatarView, @NonNull ImageView btnResend, @NonNull CheckBox checkbox,
      @NonNull ChatMessageView flContainer, @NonNull SVGAImageView inputIngSvgaView,
      @NonNull ImageView inputIngView, @NonNull ImageView ivFail, @NonNull RelativeLayout msgLayout,
      @NonNull EmojiTextView quoteContent, @NonNull ChatMessageView quoteLayout,
      @NonNull LinearLayout quoteVoice, @NonNull ImageView quoteVoiceImage,
      @NonNull TextView quoteVoiceText, @NonNull TextView quoteVoiceText2, @NonNull RCImageView redDot,
      @NonNull InterceptLayout rootLayout, @NonNull StoryVoiceStateView storyChatPlay,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull TextView tvVoiceToText,
      @NonNull TextView voiceContent, @NonNull ChatMessageView voiceTextLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnResend = btnResend;
    this.checkbox = checkbox;
    this.flContainer = flContainer;
    this.inputIngSvgaView = inputIngSvgaView;
    this.inputIngView = inputIngView;
    this.ivFail = ivFail;
    this.msgLayout = msgLayout;
    this.quoteContent = quoteContent;
    this.quoteLayout = quoteLayout;
    this.quoteVoice = quoteVoice;
    this.quoteVoiceImage = quoteVoiceImage;
    this.quoteVoiceText = quoteVoiceText;
    this.quoteVoiceText2 = quoteVoiceText2;
    this.redDot = redDot;
    this.rootLayout = rootLayout;
    this.storyChatPlay = storyChatPlay;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvVoiceToText = tvVoiceToText;
    this.voiceContent = voiceContent;
    this.voiceTextLayout = voiceTextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupChatMsgAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root, so
    // the root gets layout parameters only when it is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupChatMsgAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters suited to
    // the parent without attaching. inflate then returns the layout's own root rather than the
    // parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_ai_group_chat_msg_abstract, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a binding built through inflate and one built from an
    // existing view are filled the same way.
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupChatMsgAbstractBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails it still holds the id of the view
    // that was not found, for the message below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw. Lookups
    // run in the listed order, so if avatarView and tvTime were both absent, only avatarView's id
    // would be reported.
    missingId: {
      id = R.id.avatarView;
      AvatarFrameView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnResend;
      ImageView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.flContainer;
      ChatMessageView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.inputIngSvgaView;
      SVGAImageView inputIngSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (inputIngSvgaView == null) {
        break missingId;
      }

      id = R.id.inputIngView;
      ImageView inputIngView = ViewBindings.findChildViewById(rootView, id);
      if (inputIngView == null) {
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

      id = R.id.quoteContent;
      EmojiTextView quoteContent = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.quoteLayout;
      ChatMessageView quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.quoteVoice;
      LinearLayout quoteVoice = ViewBindings.findChildViewById(rootView, id);
      if (quoteVoice == null) {
        break missingId;
      }

      id = R.id.quoteVoiceImage;
      ImageView quoteVoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteVoiceImage == null) {
        break missingId;
      }

      id = R.id.quoteVoiceText;
      TextView quoteVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (quoteVoiceText == null) {
        break missingId;
      }

      id = R.id.quoteVoiceText2;
      TextView quoteVoiceText2 = ViewBindings.findChildViewById(rootView, id);
      if (quoteVoiceText2 == null) {
        break missingId;
      }

      id = R.id.redDot;
      RCImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      InterceptLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.storyChatPlay;
      StoryVoiceStateView storyChatPlay = ViewBindings.findChildViewById(rootView, id);
      if (storyChatPlay == null) {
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

      // Reached only when all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout.
      return new ItemAiGroupChatMsgAbstractBinding((RelativeLayout) rootView, avatarView, btnResend,
          checkbox, flContainer, inputIngSvgaView, inputIngView, ivFail, msgLayout, quoteContent,
          quoteLayout, quoteVoice, quoteVoiceImage, quoteVoiceText, quoteVoiceText2, redDot,
          rootLayout, storyChatPlay, tvNickName, tvTime, tvVoiceToText, voiceContent,
          voiceTextLayout);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A view from a different layout passed to bind ends here on its first absent id, not with a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
