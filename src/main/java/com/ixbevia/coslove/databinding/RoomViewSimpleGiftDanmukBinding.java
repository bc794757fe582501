/*
 * Binds the room_view_simple_gift_danmuk layout, a LinearLayout root holding two images, an inner
 * LinearLayout and a text view, into a holder. Callers get a binding from either inflate overload
 * or from bind on an existing tree, and in every case bind does the lookups. It searches
 * ivGiftCover, ivSenderAvatar, llDanmuk and tvDesc in that order. The holder is built only when
 * all four are found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class RoomViewSimpleGiftDanmukBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftCover;

  @NonNull
  public final ImageView ivSenderAvatar;

  /**
   * llDanmuk is a child located by ID and is a different view from the LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llDanmuk;

  @NonNull
  public final TextView tvDesc;

  private RoomViewSimpleGiftDanmukBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGiftCover, @NonNull ImageView ivSenderAvatar,
      @NonNull LinearLayout llDanmuk, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivGiftCover = ivGiftCover;
    this.ivSenderAvatar = ivSenderAvatar;
    this.llDanmuk = llDanmuk;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewSimpleGiftDanmukBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewSimpleGiftDanmukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns this layout's root rather than the
    // parent. A parent, if given, still supplies the layout params that addView then uses.
    View root = inflater.inflate(R.layout.room_view_simple_gift_danmuk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewSimpleGiftDanmukBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to it. For example, if llDanmuk is absent,
    // tvDesc is never looked up and the message names llDanmuk.
    missingId: {
      id = R.id.ivGiftCover;
      ImageView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.ivSenderAvatar;
      ImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.llDanmuk;
      LinearLayout llDanmuk = ViewBindings.findChildViewById(rootView, id);
      if (llDanmuk == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new RoomViewSimpleGiftDanmukBinding((LinearLayout) rootView, ivGiftCover,
          ivSenderAvatar, llDanmuk, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
