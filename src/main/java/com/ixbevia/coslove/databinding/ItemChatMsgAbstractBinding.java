/*
 * Holds typed references to the views of the chat-message item layout, so callers reach each child
 * without repeated id lookups. Either inflate overload builds the view tree from that layout and
 * hands it to bind. bind searches the tree for each required child id in a fixed order. It returns
 * a binding only when every search succeeds; otherwise it throws and names the first id it could
 * not find. All fields are final and set once by the private constructor, so a binding never
 * exists with a child missing. getRoot then returns the outer RelativeLayout.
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
import com.ixbevia.coslove.widget.FinancialNumberBoldTextView;
import com.ixbevia.coslove.widget.InterceptLayout;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * callers never assemble one from their own views.
 */
public final class ItemChatMsgAbstractBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout only after every child lookup has
   * succeeded; it is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adjustTheTone;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final ImageView btnArrowForVoice;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnReWrite;

  @NonNull
  public final ImageView btnResend;

  @NonNull
  public final ImageView btnResendForVoice;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView bubbleBottomLeft;

  @NonNull
  public final ImageView bubbleBottomRight;

  @NonNull
  public final ImageView bubbleTopLeft;

  @NonNull
  public final ImageView bubbleTopRight;

  @NonNull
  public final RelativeLayout captureModeHeartLayout;

  @NonNull
  public final FinancialNumberBoldTextView captureModeHeartNum;

  @NonNull
  public final SVGAImageView captureModeHeartSvga;

  @NonNull
  public final ChatModelUpgradeBgView chatModelUpgradeBg;

  @NonNull
  public final SVGAImageView chatModelUpgradeTip;

  @NonNull
  public final CheckBox checkbox;

  /**
   * flContainer and voiceTextLayout share the ChatMessageView type but are separate children found
   * under different ids.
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
  public final LinearLayout moreLayoutForVoice;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget the layout places under this id.
   */
  @NonNull
  public final View moreSpace;

  @NonNull
  public final SVGAImageView msgInputIngSvga;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final RCImageView redDot;

  /**
   * Found by id among the root's children, so it is a different object from rootView even though
   * both names suggest a root.
   */
  @NonNull
  public final InterceptLayout rootLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceToText;

  @NonNull
  public final SVGAImageView upgradeState;

  @NonNull
  public final TextView voiceContent;

  @NonNull
  public final ChatMessageView voiceTextLayout;

  private ItemChatMsgAbstractBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adjustTheTone, @NonNull ImageView btnArrow,
      @NonNull ImageView btnArrowForVoice, @NonNull ImageView btnMore,
      @NonNull ImageView btnReWrite, @NonNull ImageView btnResend,
      @NonNull ImageView btnResendForVoice, @NonNull ImageView btnShare,
      @NonNull ImageView bubbleBottomLeft, @NonNull ImageView bubbleBottomRight,
      @NonNull ImageView bubbleTopLeft, @NonNull ImageView bubbleTopRight,
      @NonNull RelativeLayout captureModeHeartLayout,
      @NonNull FinancialNumberBoldTextView captureModeHeartNum,
      @NonNull SVGAImageView captureModeHeartSvga,
      @NonNull ChatModelUpgradeBgView chatModelUpgradeBg,
      @NonNull SVGAImageView chatModelUpgradeTip, @NonNull CheckBox checkbox,
      @NonNull ChatMessageView flContainer, @NonNull RelativeLayout flContainerLayout,
      @NonNull RelativeLayout inputIngView, @NonNull ImageView ivFail,
      @NonNull LinearLayout moreLayout, @NonNull LinearLayout moreLayoutForVoice,
      @NonNull View moreSpace, @NonNull SVGAImageView msgInputIngSvga,
      @NonNull RelativeLayout msgLayout, @NonNull RCImageView redDot,
      @NonNull InterceptLayout rootLayout, @NonNull TextView title1, @NonNull TextView tvTime,
      @NonNull TextView tvVoiceToText, @NonNull SVGAImageView upgradeState,
      @NonNull TextView voiceContent, @NonNull ChatMessageView voiceTextLayout) {
    // Plain assignments with no copying or checking; the argument order must match the parameter
    // list exactly, since several neighbours share a type and a swap would still compile.
    this.rootView = rootView;
    this.adjustTheTone = adjustTheTone;
    this.btnArrow = btnArrow;
    this.btnArrowForVoice = btnArrowForVoice;
    this.btnMore = btnMore;
    this.btnReWrite = btnReWrite;
    this.btnResend = btnResend;
    this.btnResendForVoice = btnResendForVoice;
    this.btnShare = btnShare;
    this.bubbleBottomLeft = bubbleBottomLeft;
    this.bubbleBottomRight = bubbleBottomRight;
    this.bubbleTopLeft = bubbleTopLeft;
    this.bubbleTopRight = bubbleTopRight;
    this.captureModeHeartLayout = captureModeHeartLayout;
    this.captureModeHeartNum = captureModeHeartNum;
    this.captureModeHeartSvga = captureModeHeartSvga;
    this.chatModelUpgradeBg = chatModelUpgradeBg;
    this.chatModelUpgradeTip = chatModelUpgradeTip;
    this.checkbox = checkbox;
    this.flContainer = flContainer;
    this.flContainerLayout = flContainerLayout;
    this.inputIngView = inputIngView;
    this.ivFail = ivFail;
    this.moreLayout = moreLayout;
    this.moreLayoutForVoice = moreLayoutForVoice;
    this.moreSpace = moreSpace;
    this.msgInputIngSvga = msgInputIngSvga;
    this.msgLayout = msgLayout;
    this.redDot = redDot;
    this.rootLayout = rootLayout;
    this.title1 = title1;
    this.tvTime = tvTime;
    this.tvVoiceToText = tvVoiceToText;
    this.upgradeState = upgradeState;
    this.voiceContent = voiceContent;
    this.voiceTextLayout = voiceTextLayout;
  }

  /**
   * Returns the layout root rather than any child, which is the view an adapter or parent
   * container attaches.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the root is returned detached and the
   * three-argument overload never reaches parent.addView.
   */
  @NonNull
  public static ItemChatMsgAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView runs on it and a
   * null parent throws NullPointerException there.
   */
  @NonNull
  public static ItemChatMsgAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout's own root rather than
    // parent; parent is still passed so the root's layout params are built for that container
    // type.
    View root = inflater.inflate(R.layout.item_chat_msg_abstract, parent, false);
    // Attaching here, after inflation, keeps the bound root as the inflated view whatever the flag
    // says.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen in bind whether or not the root was attached, so an incomplete layout
    // fails after addView has already run.
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout, for example a recycled row, not only on one
   * built by inflate.
   */
  @NonNull
  public static ItemChatMsgAbstractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before searching, so when a break leaves the block, id holds exactly the
    // failing id. Example: adjustTheTone is found, id becomes R.id.btnArrow, btnArrow is null, the
    // break fires, and the exception names btnArrow; nothing after it is searched.
    missingId: {
      id = R.id.adjustTheTone;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      RelativeLayout adjustTheTone = ViewBindings.findChildViewById(rootView, id);
      if (adjustTheTone == null) {
        break missingId;
      }

      id = R.id.btnArrow;
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnArrowForVoice;
      ImageView btnArrowForVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowForVoice == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnReWrite;
      ImageView btnReWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnReWrite == null) {
        break missingId;
      }

      id = R.id.btnResend;
      ImageView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnResendForVoice;
      ImageView btnResendForVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnResendForVoice == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      id = R.id.captureModeHeartLayout;
      RelativeLayout captureModeHeartLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureModeHeartLayout == null) {
        break missingId;
      }

      id = R.id.captureModeHeartNum;
      // The result is assigned to the declared widget type without a check; a view of another
      // class under this id fails with ClassCastException rather than taking the missing-view
      // path.
      FinancialNumberBoldTextView captureModeHeartNum = ViewBindings.findChildViewById(rootView, id);
      if (captureModeHeartNum == null) {
        break missingId;
      }

      id = R.id.captureModeHeartSvga;
      SVGAImageView captureModeHeartSvga = ViewBindings.findChildViewById(rootView, id);
      if (captureModeHeartSvga == null) {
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
      // Lookup order follows the constructor's parameter list, which also decides which id is
      // reported when several are absent.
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

      id = R.id.moreLayoutForVoice;
      LinearLayout moreLayoutForVoice = ViewBindings.findChildViewById(rootView, id);
      if (moreLayoutForVoice == null) {
        break missingId;
      }

      id = R.id.moreSpace;
      // Even a plain View must exist under this id; every child here is required, and none is
      // optional or nullable.
      View moreSpace = ViewBindings.findChildViewById(rootView, id);
      if (moreSpace == null) {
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
      // The name alone does not make this the root; it is looked up like any other child.
      InterceptLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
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

      id = R.id.upgradeState;
      SVGAImageView upgradeState = ViewBindings.findChildViewById(rootView, id);
      if (upgradeState == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      TextView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voiceTextLayout;
      // Last lookup; reaching the line below means every earlier search returned a non-null view.
      ChatMessageView voiceTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextLayout == null) {
        break missingId;
      }

      // The unchecked cast happens only here, so a root that is not a RelativeLayout passes every
      // lookup and then throws ClassCastException instead of the missing-view exception.
      return new ItemChatMsgAbstractBinding((RelativeLayout) rootView, adjustTheTone, btnArrow,
          btnArrowForVoice, btnMore, btnReWrite, btnResend, btnResendForVoice, btnShare,
          bubbleBottomLeft, bubbleBottomRight, bubbleTopLeft, bubbleTopRight, captureModeHeartLayout,
          captureModeHeartNum, captureModeHeartSvga, chatModelUpgradeBg, chatModelUpgradeTip,
          checkbox, flContainer, flContainerLayout, inputIngView, ivFail, moreLayout,
          moreLayoutForVoice, moreSpace, msgInputIngSvga, msgLayout, redDot, rootLayout, title1,
          tvTime, tvVoiceToText, upgradeState, voiceContent, voiceTextLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent child as a NullPointerException whose message carries the resolved
    // resource name of that first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
