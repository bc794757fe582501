/*
 * Exposes the four required children of the item_heart_moments_send_msg layout as typed, non-null
 * fields under a RelativeLayout root. Either inflate overload leads to bind, which resolves each
 * child by id in declaration order. The constructor runs only after all four are found. On the
 * first missing child, bind stops and throws a NullPointerException naming that child's resource,
 * so no partly filled binding is ever returned.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemHeartMomentsSendMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final TextView sendContent;

  @NonNull
  public final LinearLayout stoneLayout;

  @NonNull
  public final TextView stoneText;

  private ItemHeartMomentsSendMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnSend, @NonNull TextView sendContent,
      @NonNull LinearLayout stoneLayout, @NonNull TextView stoneText) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.sendContent = sendContent;
    this.stoneLayout = stoneLayout;
    this.stoneText = stoneText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartMomentsSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentsSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets the parent for LayoutParams but not attachment. Attaching with true would make
    // inflate return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_heart_moments_send_msg, parent, false);
    // This branch calls a method on parent, so a caller asking to attach must pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentsSendMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order of checks: btnSend, sendContent, stoneLayout, stoneText. If both sendContent and
    // stoneText are missing, only sendContent is named, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.btnSend;
      // The search covers descendants of rootView, not rootView itself, so a matching id on the
      // root would not satisfy it.
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.sendContent;
      TextView sendContent = ViewBindings.findChildViewById(rootView, id);
      if (sendContent == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      LinearLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.stoneText;
      TextView stoneText = ViewBindings.findChildViewById(rootView, id);
      if (stoneText == null) {
        break missingId;
      }

      // This fails with ClassCastException if the layout's top-level element is changed away from
      // RelativeLayout.
      return new ItemHeartMomentsSendMsgBinding((RelativeLayout) rootView, btnSend, sendContent,
          stoneLayout, stoneText);
    }
    // getResourceName turns the numeric id kept from the failed step into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
