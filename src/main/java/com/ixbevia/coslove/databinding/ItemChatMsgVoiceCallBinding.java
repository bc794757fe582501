/*
 * Wraps the item_chat_msg_voice_call layout, whose root is a FrameLayout, in a holder of direct
 * references to its call views. Both inflate overloads create the layout detached and pass it to
 * bind. bind resolves each required child by id and either builds the holder or throws, naming the
 * first id it could not find. Every field is final and set once in the private constructor, so
 * callers read them directly once inflate or bind returns.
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

public final class ItemChatMsgVoiceCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final LinearLayout layoutCall;

  private ItemChatMsgVoiceCallBinding(@NonNull FrameLayout rootView, @NonNull TextView callDuration,
      @NonNull ImageView icCall, @NonNull FrameLayout itemLayout,
      @NonNull LinearLayout layoutCall) {
    this.rootView = rootView;
    this.callDuration = callDuration;
    this.icCall = icCall;
    this.itemLayout = itemLayout;
    this.layoutCall = layoutCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_voice_call, parent, false);
    // The inflater is told never to attach, so the parent only supplies layout params and adding
    // happens here; attachToParent true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgVoiceCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.callDuration;
      TextView callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.icCall;
      ImageView icCall = ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      // The root doubles as itemLayout, so that field and getRoot() return the same object.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.layoutCall;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      return new ItemChatMsgVoiceCallBinding((FrameLayout) rootView, callDuration, icCall,
          itemLayout, layoutCall);
    }
    // id still holds the lookup that failed, checked in the order callDuration, icCall,
    // layoutCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
