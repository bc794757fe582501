/*
 * Wraps the floating chat-message layout so callers get typed references to its six child views
 * and its RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * resolves every child id before it builds the object, so a returned binding always holds non-null
 * views. A layout that lacks any of them fails inside bind with the resource name of the missing
 * id, not later when the view is used.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.CallRemindDialogRootLayout;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.gcssloop.widget.RCImageView;

public final class LayoutFloatingSignInChatMsgBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SourceHanSerifCNMediumTextView btnChat;

  @NonNull
  public final RelativeLayout chatMsgLayout;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final SourceHanSerifCNMediumTextView roleName;

  @NonNull
  public final CallRemindDialogRootLayout vGesture;

  private LayoutFloatingSignInChatMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull SourceHanSerifCNMediumTextView btnChat, @NonNull RelativeLayout chatMsgLayout,
      @NonNull TextView msgContent, @NonNull RCImageView roleAvatar,
      @NonNull SourceHanSerifCNMediumTextView roleName,
      @NonNull CallRemindDialogRootLayout vGesture) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.chatMsgLayout = chatMsgLayout;
    this.msgContent = msgContent;
    this.roleAvatar = roleAvatar;
    this.roleName = roleName;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingSignInChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingSignInChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done separately below, so this call never attaches by itself.
    View root = inflater.inflate(R.layout.layout_floating_sign_in_chat_msg, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingSignInChatMsgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing the error names the earliest.
      // For example, with both msgContent and roleName absent, it reports msgContent.
      id = R.id.btnChat;
      SourceHanSerifCNMediumTextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.chatMsgLayout;
      RelativeLayout chatMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgLayout == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleName;
      SourceHanSerifCNMediumTextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.vGesture;
      CallRemindDialogRootLayout vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and this
      // happens only after all six children were found.
      return new LayoutFloatingSignInChatMsgBinding((RelativeLayout) rootView, btnChat,
          chatMsgLayout, msgContent, roleAvatar, roleName, vGesture);
    }
    // id still holds the value set just before the failed lookup, so getResourceName gives the
    // full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
