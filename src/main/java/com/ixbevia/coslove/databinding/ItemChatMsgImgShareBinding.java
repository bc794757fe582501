/*
 * Inflates the shared-image chat item, a FrameLayout root with one RCImageView child, or binds an
 * existing view. bind casts the root to produce both rootView and itemLayout, then looks up
 * tvMsgImage and throws with its resource name if it is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemChatMsgImgShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final RCImageView tvMsgImage;

  private ItemChatMsgImgShareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemLayout, @NonNull RCImageView tvMsgImage) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvMsgImage = tvMsgImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgImgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgImgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item, not the parent. Attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_img_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgImgShareBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.tvMsgImage;
      RCImageView tvMsgImage = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgImage == null) {
        break missingId;
      }

      return new ItemChatMsgImgShareBinding((FrameLayout) rootView, itemLayout, tvMsgImage);
    }
    // Only tvMsgImage can be missing here, so the message always names that id, as in
    // package:id/tvMsgImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
