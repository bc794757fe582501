/*
 * Binds the red-packet receive item layout, which has a FrameLayout root, and keeps its avatar,
 * item container and nickname views as fields so callers do not repeat lookups. Both inflate
 * methods build the tree from R.layout.item_red_packet_receive and pass it to bind. bind finds
 * each child by id in a fixed order and constructs the object only when all three are present;
 * otherwise it throws.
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
import com.gcssloop.widget.RCImageView;

public final class ItemRedPacketReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nickname;

  private ItemRedPacketReceiveBinding(@NonNull FrameLayout rootView,
      @NonNull RCImageView avatarView, @NonNull LinearLayout itemLayout,
      @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.itemLayout = itemLayout;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added to it directly after
   * inflation.
   */
  @NonNull
  public static ItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach lets it apply the parent's layout params
    // without adding the view; adding is done by hand below.
    View root = inflater.inflate(R.layout.item_red_packet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketReceiveBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break names the missing view: if avatarView and
    // itemLayout resolve but nickname does not, the exception names R.id.nickname.
    int id;
    missingId: {
      id = R.id.avatarView;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemRedPacketReceiveBinding((FrameLayout) rootView, avatarView, itemLayout,
          nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
