/*
 * Wraps the item_chat_msg_voice_call_share layout, rooted in a FrameLayout, with fields for the
 * duration text and the call row. Inflation goes through the three-argument inflate, which always
 * inflates without attaching and then hands the view to bind. bind checks each required child in
 * turn; a complete set yields the holder and any gap ends in a NullPointerException carrying the
 * resource name of the missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgVoiceCallShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final LinearLayout layoutCall;

  private ItemChatMsgVoiceCallShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView callDuration, @NonNull FrameLayout itemLayout,
      @NonNull LinearLayout layoutCall) {
    this.rootView = rootView;
    this.callDuration = callDuration;
    this.itemLayout = itemLayout;
    this.layoutCall = layoutCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgVoiceCallShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the view unattached, for a caller that places it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgVoiceCallShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_voice_call_share, parent, false);
    // Attachment is done by hand after inflating, so a null parent is only allowed while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgVoiceCallShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.callDuration;
      TextView callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      // itemLayout is the root cast to FrameLayout, not a looked-up child, so it is the same
      // object getRoot() returns; a root of another type throws ClassCastException here.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.layoutCall;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      return new ItemChatMsgVoiceCallShareBinding((FrameLayout) rootView, callDuration, itemLayout,
          layoutCall);
    }
    // The error names whichever of callDuration or layoutCall was checked last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
