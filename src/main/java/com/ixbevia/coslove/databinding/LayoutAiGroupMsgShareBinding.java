/*
 * Gives typed access to the AI group message share layout, whose views include a scroll view, two
 * background image views, a QR code image and several text and layout containers under a
 * FrameLayout root. Callers either inflate the layout, optionally adding it to a parent, or bind a
 * view inflated elsewhere; both end in bind. bind checks the children one by one in a fixed order
 * and fails on the first one absent. The resulting object holds no state beyond those final view
 * references.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Binds the share layout's sixteen child views, all required, to final fields. The FrameLayout
 * root stays private and is reached through getRoot.
 */
public final class LayoutAiGroupMsgShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appNameTitle;

  @NonNull
  public final RCRelativeLayout ewmLayout;

  @NonNull
  public final ImageView imageShadow;

  @NonNull
  public final TextView handlerTv;

  @NonNull
  public final RCImageView ivQRCode;

  @NonNull
  public final RCRelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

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
  public final LinearLayout shareLinkLayout;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView titleChatFor;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Parameters are not in field declaration order: handlerTv and shareLinkLayout come last.
   * Several neighbours share a type (TextView, LinearLayout, ImageView), so a reordered call here
   * would still compile while wiring views to the wrong fields.
   */
  private LayoutAiGroupMsgShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appNameTitle, @NonNull RCRelativeLayout ewmLayout,
      @NonNull ImageView imageShadow, @NonNull RCImageView ivQRCode,
      @NonNull RCRelativeLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull ImageView shareBgImage, @NonNull TopCropImageView shareBgImageTopCrop,
      @NonNull RelativeLayout shareBottomLayout, @NonNull LinearLayout shareContent,
      @NonNull LinearLayout shareHeader, @NonNull TextView shareTitle,
      @NonNull TextView titleChatFor, @NonNull ImageView userAvatar, @NonNull TextView handlerTv,
      @NonNull LinearLayout shareLinkLayout) {
    this.rootView = rootView;
    this.appNameTitle = appNameTitle;
    this.ewmLayout = ewmLayout;
    this.imageShadow = imageShadow;
    this.ivQRCode = ivQRCode;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.shareBgImage = shareBgImage;
    this.shareBgImageTopCrop = shareBgImageTopCrop;
    this.shareBottomLayout = shareBottomLayout;
    this.shareContent = shareContent;
    this.shareHeader = shareHeader;
    this.shareTitle = shareTitle;
    this.titleChatFor = titleChatFor;
    this.userAvatar = userAvatar;
    this.handlerTv = handlerTv;
    this.shareLinkLayout = shareLinkLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiGroupMsgShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiGroupMsgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater itself; a non-null parent is used only to
    // build layout params, and attaching is done below. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ai_group_msg_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiGroupMsgShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; leaving the block
    // can only happen through a break, because the success path returns.
    missingId: {
      // Lookups follow the constructor argument order, so with handlerTv and shareLinkLayout
      // checked last. When several views are missing the reported one is the earliest in this
      // sequence, for example appNameTitle before userAvatar.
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

      id = R.id.rootLayout;
      // rootLayout is a descendant found by id, a different view from the FrameLayout root
      // returned by getRoot.
      RCRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareBgImage;
      ImageView shareBgImage = ViewBindings.findChildViewById(rootView, id);
      if (shareBgImage == null) {
        break missingId;
      }

      // shareBgImageTopCrop is a separate required view from shareBgImage, so the layout must
      // define both ids.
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
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.handlerTv;
      TextView handlerTv = ViewBindings.findChildViewById(rootView, id);
      if (handlerTv == null) {
        break missingId;
      }

      id = R.id.shareLinkLayout;
      LinearLayout shareLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkLayout == null) {
        break missingId;
      }

      // All sixteen lookups succeeded at this point. The cast assumes the layout root is a
      // FrameLayout and fails with ClassCastException otherwise.
      return new LayoutAiGroupMsgShareBinding((FrameLayout) rootView, appNameTitle, ewmLayout,
          imageShadow, ivQRCode, rootLayout, scrollView, shareBgImage, shareBgImageTopCrop,
          shareBottomLayout, shareContent, shareHeader, shareTitle, titleChatFor, userAvatar, handlerTv,
          shareLinkLayout);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full resource name for the message. The exception type is NullPointerException, so a
    // caller catching it cannot tell this case apart from other null errors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
