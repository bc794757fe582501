/*
 * Inflates the image chat message item, or wraps an existing one, and binds its RelativeLayout
 * root and three children found by id. bind looks the children up in a fixed order, throws with
 * the first missing id, and builds the instance only once all three are found. itemLayout is the
 * root itself, not a looked-up child.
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
import com.ixbevia.coslove.widget.TopCropImageView;

public final class ItemChatMsgImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivLongImg;

  @NonNull
  public final TextView tvImageContent;

  /**
   * Checked last, so it is reported missing only when ivLongImg and tvImageContent are both
   * present.
   */
  @NonNull
  public final TopCropImageView tvMsgImage;

  private ItemChatMsgImgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView ivLongImg,
      @NonNull TextView tvImageContent, @NonNull TopCropImageView tvMsgImage) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivLongImg = ivLongImg;
    this.tvImageContent = tvImageContent;
    this.tvMsgImage = tvMsgImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item rather than the parent. A true attachToParent then adds
    // it through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_msg_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgImgBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      // Taking itemLayout by cast avoids an id lookup that would not match the root. A root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.ivLongImg;
      ImageView ivLongImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImg == null) {
        break missingId;
      }

      id = R.id.tvImageContent;
      TextView tvImageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvImageContent == null) {
        break missingId;
      }

      id = R.id.tvMsgImage;
      TopCropImageView tvMsgImage = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgImage == null) {
        break missingId;
      }

      return new ItemChatMsgImgBinding((RelativeLayout) rootView, itemLayout, ivLongImg,
          tvImageContent, tvMsgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
