/*
 * Wraps the item_chat_msg_xinyu_tip layout, a RelativeLayout holding one ImageView button. inflate
 * creates the layout detached, attaches it only on request, and then binds it. bind needs only
 * btnXinyu; without it, bind throws with that id's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatMsgXinyuTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnXinyu;

  private ItemChatMsgXinyuTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnXinyu) {
    this.rootView = rootView;
    this.btnXinyu = btnXinyu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgXinyuTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgXinyuTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_xinyu_tip, parent, false);
    // Attaching is done separately from inflating, so a caller that passes attachToParent true
    // must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgXinyuTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnXinyu;
      ImageView btnXinyu = ViewBindings.findChildViewById(rootView, id);
      if (btnXinyu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the lookup succeeds, so a root of another
      // type fails here with ClassCastException rather than the missing-view error.
      return new ItemChatMsgXinyuTipBinding((RelativeLayout) rootView, btnXinyu);
    }
    // With a single lookup, id here can only be btnXinyu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
