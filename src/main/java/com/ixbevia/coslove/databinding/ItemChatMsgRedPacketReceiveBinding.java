/*
 * Inflates the red-packet-received chat item and binds its RelativeLayout root, a TextView and a
 * LinearLayout child. bind looks up the TextView and then the LinearLayout by id, and throws
 * naming the first one absent. The root is cast only when both are found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgRedPacketReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView redPacketText;

  /**
   * A child LinearLayout found by id, distinct from the RelativeLayout root returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemChatMsgRedPacketReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView redPacketText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.redPacketText = redPacketText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes root the item view. Attaching, when requested, goes through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_red_packet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgRedPacketReceiveBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.redPacketText;
      TextView redPacketText = ViewBindings.findChildViewById(rootView, id);
      if (redPacketText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root cast is reached only after both lookups, so a wrong root type shows as
      // ClassCastException only when both children exist.
      return new ItemChatMsgRedPacketReceiveBinding((RelativeLayout) rootView, redPacketText,
          rootLayout);
    }
    // Yields a full resource name such as package:id/rootLayout for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
