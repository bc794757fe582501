/*
 * Inflates the red-packet chat item and binds its FrameLayout root with six children: a
 * ConstraintLayout container, a background ImageView, a plain View line and three TextViews. bind
 * looks each child up by id in declaration order and stops at the first missing one; itemLayout is
 * the root view itself. A returned instance has every field set, since the constructor is reached
 * only after all lookups succeed.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final ImageView ivBgRedPacket;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View lineRedPacket;

  @NonNull
  public final TextView tvSend1RedPacket;

  @NonNull
  public final TextView tvSend2RedPacket;

  @NonNull
  public final TextView tvStateRedPacket;

  private ItemChatMsgRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout itemLayout,
      @NonNull ImageView ivBgRedPacket, @NonNull View lineRedPacket,
      @NonNull TextView tvSend1RedPacket, @NonNull TextView tvSend2RedPacket,
      @NonNull TextView tvStateRedPacket) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.itemLayout = itemLayout;
    this.ivBgRedPacket = ivBgRedPacket;
    this.lineRedPacket = lineRedPacket;
    this.tvSend1RedPacket = tvSend1RedPacket;
    this.tvSend2RedPacket = tvSend2RedPacket;
    this.tvStateRedPacket = tvStateRedPacket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false yields the item itself instead of the parent. attachToParent true then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgRedPacketBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    // The id variable tracks the view being looked up, so after a break it names the absent one.
    // For example, with ivBgRedPacket and tvStateRedPacket both absent, only iv_bg_red_packet is
    // reported.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after clContainer was
      // found but before the remaining lookups.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.iv_bg_red_packet;
      ImageView ivBgRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRedPacket == null) {
        break missingId;
      }

      id = R.id.line_red_packet;
      View lineRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (lineRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_send_1_red_packet;
      TextView tvSend1RedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvSend1RedPacket == null) {
        break missingId;
      }

      id = R.id.tv_send_2_red_packet;
      TextView tvSend2RedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvSend2RedPacket == null) {
        break missingId;
      }

      id = R.id.tv_state_red_packet;
      TextView tvStateRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvStateRedPacket == null) {
        break missingId;
      }

      return new ItemChatMsgRedPacketBinding((FrameLayout) rootView, clContainer, itemLayout,
          ivBgRedPacket, lineRedPacket, tvSend1RedPacket, tvSend2RedPacket, tvStateRedPacket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
