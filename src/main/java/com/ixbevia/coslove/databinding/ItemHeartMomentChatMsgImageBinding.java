/*
 * Holds typed references to the views of the item_heart_moment_chat_msg_image layout, whose root
 * is a RelativeLayout. Inflation goes through the two inflate overloads into bind. bind looks up
 * each child by id in a fixed order and stops at the first one not found. The resulting binding
 * fixes its references at construction and hands back the root through getRoot.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemHeartMomentChatMsgImageBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with RelativeLayout as the return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLookUp;

  @NonNull
  public final RCImageView ivMsgImageBg;

  @NonNull
  public final RCImageView ivMsgImageFg;

  @NonNull
  public final SVGAImageView stoneIcon;

  /**
   * stoneLayout is a RelativeLayout found beneath the root, a separate object from rootView.
   */
  @NonNull
  public final RelativeLayout stoneLayout;

  @NonNull
  public final TextView stoneText;

  private ItemHeartMomentChatMsgImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLookUp, @NonNull RCImageView ivMsgImageBg,
      @NonNull RCImageView ivMsgImageFg, @NonNull SVGAImageView stoneIcon,
      @NonNull RelativeLayout stoneLayout, @NonNull TextView stoneText) {
    this.rootView = rootView;
    this.btnLookUp = btnLookUp;
    this.ivMsgImageBg = ivMsgImageBg;
    this.ivMsgImageFg = ivMsgImageFg;
    this.stoneIcon = stoneIcon;
    this.stoneLayout = stoneLayout;
    this.stoneText = stoneText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartMomentChatMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentChatMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, if asked for, happens in the next step;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_heart_moment_chat_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentChatMsgImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnLookUp;
      // Each lookup searches the root's descendants. The assignment to a typed local casts the
      // result, so a view of another class under this id throws ClassCastException.
      ImageView btnLookUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLookUp == null) {
        break missingId;
      }

      id = R.id.ivMsgImageBg;
      RCImageView ivMsgImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImageBg == null) {
        break missingId;
      }

      id = R.id.ivMsgImageFg;
      RCImageView ivMsgImageFg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImageFg == null) {
        break missingId;
      }

      id = R.id.stoneIcon;
      SVGAImageView stoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (stoneIcon == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      RelativeLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.stoneText;
      TextView stoneText = ViewBindings.findChildViewById(rootView, id);
      if (stoneText == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemHeartMomentChatMsgImageBinding((RelativeLayout) rootView, btnLookUp,
          ivMsgImageBg, ivMsgImageFg, stoneIcon, stoneLayout, stoneText);
    }
    // id names the first lookup that came back null. For instance, a missing stoneIcon leaves id
    // at R.id.stoneIcon, because the three checks before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
