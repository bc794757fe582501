/*
 * Gives typed access to the nineteen child views of the long-picture share dialog, plus its
 * RelativeLayout root. inflate builds R.layout.dialog_long_pic_share and passes the root to bind.
 * bind looks up each child in field order, mixing platform views with TopCropImageView and the
 * RCRelativeLayout and RCImageView widgets, and throws NullPointerException naming the first one
 * that is absent. The root object is reachable both through getRoot and through the public
 * rootLayout field.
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

public final class DialogLongPicShareBinding implements ViewBinding {
  /**
   * Private handle on the root; rootLayout refers to the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout ewmLayout;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final RCRelativeLayout imgLayout;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Typed as a plain View, so a view of any class under this ID binds without a cast failure;
   * spacer is bound the same way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Declared with the project's TopCropImageView type, so bind's typed lookup throws
   * ClassCastException if the view under this ID is of another class.
   */
  @NonNull
  public final TopCropImageView shareBgImage;

  @NonNull
  public final RCRelativeLayout shareBottomLayout;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final LinearLayout shareHeader;

  @NonNull
  public final LinearLayout shareItemLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView shareLayoutTitle;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView titleChatFor;

  @NonNull
  public final RCImageView userAvatar;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private DialogLongPicShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appNameTitle, @NonNull ImageView btnClose,
      @NonNull RelativeLayout ewmLayout, @NonNull LinearLayout guideLayout,
      @NonNull TextView guideText, @NonNull RCRelativeLayout imgLayout, @NonNull ImageView ivQrCode,
      @NonNull View line, @NonNull RelativeLayout rootLayout,
      @NonNull TopCropImageView shareBgImage, @NonNull RCRelativeLayout shareBottomLayout,
      @NonNull LinearLayout shareContent, @NonNull LinearLayout shareHeader,
      @NonNull LinearLayout shareItemLayout, @NonNull RelativeLayout shareLayout,
      @NonNull TextView shareLayoutTitle, @NonNull TextView shareTitle, @NonNull View spacer,
      @NonNull TextView titleChatFor, @NonNull RCImageView userAvatar) {
    this.rootView = rootView;
    this.appNameTitle = appNameTitle;
    this.btnClose = btnClose;
    this.ewmLayout = ewmLayout;
    this.guideLayout = guideLayout;
    this.guideText = guideText;
    this.imgLayout = imgLayout;
    this.ivQrCode = ivQrCode;
    this.line = line;
    this.rootLayout = rootLayout;
    this.shareBgImage = shareBgImage;
    this.shareBottomLayout = shareBottomLayout;
    this.shareContent = shareContent;
    this.shareHeader = shareHeader;
    this.shareItemLayout = shareItemLayout;
    this.shareLayout = shareLayout;
    this.shareLayoutTitle = shareLayoutTitle;
    this.shareTitle = shareTitle;
    this.spacer = spacer;
    this.titleChatFor = titleChatFor;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongPicShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongPicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_long_pic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongPicShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // The shared id variable is overwritten before every lookup, so its value at a break matches
    // the child that was not found.
    missingId: {
      id = R.id.appNameTitle;
      TextView appNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (appNameTitle == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ewmLayout;
      RelativeLayout ewmLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewmLayout == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      RCRelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast partway through the sequence; a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining children are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups continue after the root cast, and each one still searches only the descendants of
      // rootView.
      id = R.id.shareBgImage;
      TopCropImageView shareBgImage = ViewBindings.findChildViewById(rootView, id);
      if (shareBgImage == null) {
        break missingId;
      }

      id = R.id.shareBottomLayout;
      RCRelativeLayout shareBottomLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.shareItemLayout;
      LinearLayout shareItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareItemLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareLayoutTitle;
      TextView shareLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareLayoutTitle == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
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

      // Every reference is non-null at this point, matching the @NonNull fields; the root is
      // passed twice, as rootView and as rootLayout.
      return new DialogLongPicShareBinding((RelativeLayout) rootView, appNameTitle, btnClose,
          ewmLayout, guideLayout, guideText, imgLayout, ivQrCode, line, rootLayout, shareBgImage,
          shareBottomLayout, shareContent, shareHeader, shareItemLayout, shareLayout,
          shareLayoutTitle, shareTitle, spacer, titleChatFor, userAvatar);
    }
    // Example: if only spacer is absent, every earlier lookup succeeds, id holds R.id.spacer, and
    // the message ends with that ID's resource name in package:id/spacer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
