/*
 * Gives typed, direct access to the views of one chat-message item layout, so callers avoid
 * repeated id lookups. There are two ways in: either inflate overload creates the layout, or an
 * existing view is handed straight to bind. Both end in bind, which finds every required child by
 * resource id in a fixed order and passes them to the private constructor. If any child is absent,
 * bind throws instead of returning a half-filled object. So a returned binding always has all
 * twenty-six view fields set, with the root held apart and returned by getRoot.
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
import com.ixbevia.coslove.mvp.chat.chatmodel.ChatModelUpgradeBgView;
import com.ixbevia.coslove.widget.InterceptLayout;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemChatMsgAbstractShareBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; typed RelativeLayout because bind casts the
   * bound view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCai and every public view field after it are final and assigned once by the constructor;
   * bind only constructs after a non-null lookup for each, so none is null on a returned instance.
   */
  @NonNull
  public final ImageView btnCai;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnResend;

  @NonNull
  public final SVGAImageView btnSvga;

  @NonNull
  public final ImageView btnZan;

  @NonNull
  public final ImageView bubbleBottomLeft;

  @NonNull
  public final ImageView bubbleBottomRight;

  @NonNull
  public final ImageView bubbleTopLeft;

  @NonNull
  public final ImageView bubbleTopRight;

  @NonNull
  public final ChatModelUpgradeBgView chatModelUpgradeBg;

  @NonNull
  public final SVGAImageView chatModelUpgradeTip;

  @NonNull
  public final CheckBox checkbox;

  /**
   * flContainer and voiceTextLayout share the ChatMessageView type but are separate children with
   * distinct ids.
   */
  @NonNull
  public final ChatMessageView flContainer;

  @NonNull
  public final RelativeLayout flContainerLayout;

  @NonNull
  public final RelativeLayout inputIngView;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final SVGAImageView msgInputIngSvga;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final RCImageView redDot;

  /**
   * rootLayout is a descendant found by its own id inside rootView, not the root itself; getRoot
   * returns the outer RelativeLayout instead.
   */
  @NonNull
  public final InterceptLayout rootLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceToText;

  @NonNull
  public final RCImageView userAvatar;

  @NonNull
  public final TextView voiceContent;

  @NonNull
  public final ChatMessageView voiceTextLayout;

  /**
   * Private, so instances come only from bind; it stores each argument without checks, relying on
   * bind to have rejected nulls already.
   */
  private ItemChatMsgAbstractShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCai,
      @NonNull ImageView btnMore, @NonNull ImageView btnResend, @NonNull SVGAImageView btnSvga,
      @NonNull ImageView btnZan, @NonNull ImageView bubbleBottomLeft,
      @NonNull ImageView bubbleBottomRight, @NonNull ImageView bubbleTopLeft,
      @NonNull ImageView bubbleTopRight, @NonNull ChatModelUpgradeBgView chatModelUpgradeBg,
      @NonNull SVGAImageView chatModelUpgradeTip, @NonNull CheckBox checkbox,
      @NonNull ChatMessageView flContainer, @NonNull RelativeLayout flContainerLayout,
      @NonNull RelativeLayout inputIngView, @NonNull ImageView ivFail,
      @NonNull LinearLayout moreLayout, @NonNull SVGAImageView msgInputIngSvga,
      @NonNull RelativeLayout msgLayout, @NonNull RCImageView redDot,
      @NonNull InterceptLayout rootLayout, @NonNull TextView tvTime, @NonNull TextView tvVoiceToText,
      @NonNull RCImageView userAvatar, @NonNull TextView voiceContent,
      @NonNull ChatMessageView voiceTextLayout) {
    this.rootView = rootView;
    this.btnCai = btnCai;
    this.btnMore = btnMore;
    this.btnResend = btnResend;
    this.btnSvga = btnSvga;
    this.btnZan = btnZan;
    this.bubbleBottomLeft = bubbleBottomLeft;
    this.bubbleBottomRight = bubbleBottomRight;
    this.bubbleTopLeft = bubbleTopLeft;
    this.bubbleTopRight = bubbleTopRight;
    this.chatModelUpgradeBg = chatModelUpgradeBg;
    this.chatModelUpgradeTip = chatModelUpgradeTip;
    this.checkbox = checkbox;
    this.flContainer = flContainer;
    this.flContainerLayout = flContainerLayout;
    this.inputIngView = inputIngView;
    this.ivFail = ivFail;
    this.moreLayout = moreLayout;
    this.msgInputIngSvga = msgInputIngSvga;
    this.msgLayout = msgLayout;
    this.redDot = redDot;
    this.rootLayout = rootLayout;
    this.tvTime = tvTime;
    this.tvVoiceToText = tvVoiceToText;
    this.userAvatar = userAvatar;
    this.voiceContent = voiceContent;
    this.voiceTextLayout = voiceTextLayout;
  }

  /**
   * Returns exactly the view given to bind (or inflated for it), narrowed from View to
   * RelativeLayout by the covariant override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
   * LayoutParams; use the three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static ItemChatMsgAbstractShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgAbstractShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, while false keeps
    // it from attaching; the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.item_chat_msg_abstract_share, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgAbstractShareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the error message reports.
    int id;
    // Labeled block: the first failed lookup breaks out to the throw below, so later lookups never
    // run and the lookup order decides which id is reported; with both btnMore and ivFail absent,
    // the message names btnMore.
    missingId: {
      id = R.id.btnCai;
      // findChildViewById searches below rootView and yields null when no descendant has the id; a
      // view of a different class under this id fails with ClassCastException at the assignment
      // rather than with the missing-id error.
      ImageView btnCai = ViewBindings.findChildViewById(rootView, id);
      if (btnCai == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnResend;
      ImageView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnSvga;
      SVGAImageView btnSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnSvga == null) {
        break missingId;
      }

      id = R.id.btnZan;
      ImageView btnZan = ViewBindings.findChildViewById(rootView, id);
      if (btnZan == null) {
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

      id = R.id.chatModelUpgradeBg;
      ChatModelUpgradeBgView chatModelUpgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (chatModelUpgradeBg == null) {
        break missingId;
      }

      id = R.id.chatModelUpgradeTip;
      SVGAImageView chatModelUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (chatModelUpgradeTip == null) {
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

      id = R.id.flContainerLayout;
      RelativeLayout flContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flContainerLayout == null) {
        break missingId;
      }

      id = R.id.inputIngView;
      RelativeLayout inputIngView = ViewBindings.findChildViewById(rootView, id);
      if (inputIngView == null) {
        break missingId;
      }

      id = R.id.ivFail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.msgInputIngSvga;
      SVGAImageView msgInputIngSvga = ViewBindings.findChildViewById(rootView, id);
      if (msgInputIngSvga == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.redDot;
      RCImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Like every other child, rootLayout must be a descendant; an id on the outer root itself
      // would not satisfy this lookup.
      InterceptLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      id = R.id.userAvatar;
      RCImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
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

      // Reached only when all lookups succeeded; casting rootView to RelativeLayout throws
      // ClassCastException if the bound view is some other class.
      return new ItemChatMsgAbstractShareBinding((RelativeLayout) rootView, btnCai, btnMore,
          btnResend, btnSvga, btnZan, bubbleBottomLeft, bubbleBottomRight, bubbleTopLeft,
          bubbleTopRight, chatModelUpgradeBg, chatModelUpgradeTip, checkbox, flContainer,
          flContainerLayout, inputIngView, ivFail, moreLayout, msgInputIngSvga, msgLayout, redDot,
          rootLayout, tvTime, tvVoiceToText, userAvatar, voiceContent, voiceTextLayout);
    }
    // getResourceName expands the saved numeric id into its full package:type/entry name, so the
    // message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code catching that type also catches a
    // missing required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
