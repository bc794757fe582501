/*
 * Binds the views of the layout_chat_long_pic layout to typed final fields. The inflate overloads
 * build the tree and pass its root to bind. bind finds each required child by id in field order
 * and hands them to the private constructor; the first missing id stops the search and is reported
 * in a NullPointerException. The root must be a RelativeLayout, because bind casts it when
 * constructing. rootLayout here is a separate RCRelativeLayout found by id below the root,
 * distinct from rootView.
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
import com.ixbevia.coslove.widget.TopCropImageView;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * All fields are final references, fixed by the one bind call that creates the object.
 */
public final class LayoutChatLongPicBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout returned by getRoot; a different object from rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameTitle;

  @NonNull
  public final RCRelativeLayout ewmLayout;

  @NonNull
  public final ImageView imageShadow;

  @NonNull
  public final RCImageView ivQRCode;

  /**
   * Looked up by the id rootLayout beneath the root, so it is a child of rootView and not the root
   * itself.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

  @NonNull
  public final ImageView shareBgImage;

  @NonNull
  public final TopCropImageView shareBgImageTopCrop;

  @NonNull
  public final RelativeLayout shareBottomLayout;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final LinearLayout shareHeader;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView titleChatFor;

  @NonNull
  public final RCImageView userAvatar;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private LayoutChatLongPicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appNameTitle, @NonNull RCRelativeLayout ewmLayout,
      @NonNull ImageView imageShadow, @NonNull RCImageView ivQRCode,
      @NonNull RCRelativeLayout rootLayout, @NonNull ImageView shareBgImage,
      @NonNull TopCropImageView shareBgImageTopCrop, @NonNull RelativeLayout shareBottomLayout,
      @NonNull LinearLayout shareContent, @NonNull LinearLayout shareHeader,
      @NonNull TextView shareTitle, @NonNull TextView titleChatFor, @NonNull RCImageView userAvatar) {
    this.rootView = rootView;
    this.appNameTitle = appNameTitle;
    this.ewmLayout = ewmLayout;
    this.imageShadow = imageShadow;
    this.ivQRCode = ivQRCode;
    this.rootLayout = rootLayout;
    this.shareBgImage = shareBgImage;
    this.shareBgImageTopCrop = shareBgImageTopCrop;
    this.shareBottomLayout = shareBottomLayout;
    this.shareContent = shareContent;
    this.shareHeader = shareHeader;
    this.shareTitle = shareTitle;
    this.titleChatFor = titleChatFor;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLongPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static LayoutChatLongPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from that
    // parent.
    View root = inflater.inflate(R.layout.layout_chat_long_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws with the root already
    // attached.
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with appNameTitle; a view with the right id but the wrong
   * class throws ClassCastException on assignment instead of the missing-view error.
   */
  @NonNull
  public static LayoutChatLongPicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.appNameTitle;
      TextView appNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (appNameTitle == null) {
        break missingId;
      }

      id = R.id.ewmLayout;
      RCRelativeLayout ewmLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewmLayout == null) {
        break missingId;
      }

      id = R.id.imageShadow;
      ImageView imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      RCImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      // Searched like any other id; ViewBindings.findChildViewById does not match the root itself,
      // so this view has to sit below it.
      id = R.id.rootLayout;
      RCRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shareBgImage;
      ImageView shareBgImage = ViewBindings.findChildViewById(rootView, id);
      if (shareBgImage == null) {
        break missingId;
      }

      id = R.id.shareBgImageTopCrop;
      TopCropImageView shareBgImageTopCrop = ViewBindings.findChildViewById(rootView, id);
      if (shareBgImageTopCrop == null) {
        break missingId;
      }

      id = R.id.shareBottomLayout;
      RelativeLayout shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomLayout == null) {
        break missingId;
      }

      id = R.id.shareContent;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.shareHeader;
      LinearLayout shareHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareHeader == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.titleChatFor;
      TextView titleChatFor = ViewBindings.findChildViewById(rootView, id);
      if (titleChatFor == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      RCImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, after all lookups, if the root is not a
      // RelativeLayout.
      return new LayoutChatLongPicBinding((RelativeLayout) rootView, appNameTitle, ewmLayout,
          imageShadow, ivQRCode, rootLayout, shareBgImage, shareBgImageTopCrop, shareBottomLayout,
          shareContent, shareHeader, shareTitle, titleChatFor, userAvatar);
    }
    // For example, when ivQRCode is absent, id still holds R.id.ivQRCode, and getResourceName
    // gives its package:id/ivQRCode form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
