/*
 * Binds the dialog_capsule_share layout: a RelativeLayout root plus twenty looked-up children of
 * TextView, ImageView, LinearLayout, RelativeLayout and plain View types, each kept in a public
 * final field. Either inflate overload inflates the layout and hands its root to bind, and bind
 * may also be called alone on an existing tree. bind looks the children up one at a time and
 * constructs the binding only after all are found, so a caller never receives a partly filled
 * object. The root is held twice: privately for getRoot and publicly as rootLayout.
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

public final class DialogCapsuleShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout ewmLayout;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Declared as a plain View, so bind accepts whatever view type carries this ID and no cast can
   * fail for it. spacer is handled the same way.
   */
  @NonNull
  public final View line;

  /**
   * Refers to the root view itself, the same object getRoot returns. bind fills it by cast, with
   * no lookup or null check of its own.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout shareAlbum;

  @NonNull
  public final ImageView shareAlbumIcon;

  @NonNull
  public final TextView shareAlbumTitle;

  @NonNull
  public final RelativeLayout shareBottomLayout;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final LinearLayout shareHeader;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final LinearLayout sharePyq;

  @NonNull
  public final LinearLayout shareQQ;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final LinearLayout shareWeChat;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleChatFor;

  /**
   * Private, so instances come only from bind, which passes every argument non-null and in field
   * order.
   */
  private DialogCapsuleShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appNameTitle, @NonNull ImageView btnClose,
      @NonNull RelativeLayout ewmLayout, @NonNull RelativeLayout imgLayout,
      @NonNull ImageView ivQrCode, @NonNull View line, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout shareAlbum, @NonNull ImageView shareAlbumIcon,
      @NonNull TextView shareAlbumTitle, @NonNull RelativeLayout shareBottomLayout,
      @NonNull LinearLayout shareContent, @NonNull LinearLayout shareHeader,
      @NonNull RelativeLayout shareLayout, @NonNull LinearLayout sharePyq,
      @NonNull LinearLayout shareQQ, @NonNull TextView shareTitle,
      @NonNull LinearLayout shareWeChat, @NonNull View spacer, @NonNull TextView title,
      @NonNull TextView titleChatFor) {
    this.rootView = rootView;
    this.appNameTitle = appNameTitle;
    this.btnClose = btnClose;
    this.ewmLayout = ewmLayout;
    this.imgLayout = imgLayout;
    this.ivQrCode = ivQrCode;
    this.line = line;
    this.rootLayout = rootLayout;
    this.shareAlbum = shareAlbum;
    this.shareAlbumIcon = shareAlbumIcon;
    this.shareAlbumTitle = shareAlbumTitle;
    this.shareBottomLayout = shareBottomLayout;
    this.shareContent = shareContent;
    this.shareHeader = shareHeader;
    this.shareLayout = shareLayout;
    this.sharePyq = sharePyq;
    this.shareQQ = shareQQ;
    this.shareTitle = shareTitle;
    this.shareWeChat = shareWeChat;
    this.spacer = spacer;
    this.title = title;
    this.titleChatFor = titleChatFor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCapsuleShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCapsuleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching it would return the parent,
    // and bind must receive the layout's own root. Attaching is done by addView instead, which
    // throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_capsule_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCapsuleShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // id is updated before every lookup, so at a break it names the view that failed. If the
      // first five children are found and line is missing, id equals R.id.line and the message
      // names it.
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

      id = R.id.imgLayout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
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

      // rootLayout is the root itself, so it is taken by cast in its place among the fields rather
      // than searched for. A root that is not a RelativeLayout throws ClassCastException here,
      // before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shareAlbum;
      LinearLayout shareAlbum = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbum == null) {
        break missingId;
      }

      id = R.id.shareAlbumIcon;
      ImageView shareAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbumIcon == null) {
        break missingId;
      }

      id = R.id.shareAlbumTitle;
      TextView shareAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbumTitle == null) {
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

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.sharePyq;
      LinearLayout sharePyq = ViewBindings.findChildViewById(rootView, id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      LinearLayout shareQQ = ViewBindings.findChildViewById(rootView, id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.shareWeChat;
      LinearLayout shareWeChat = ViewBindings.findChildViewById(rootView, id);
      if (shareWeChat == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleChatFor;
      TextView titleChatFor = ViewBindings.findChildViewById(rootView, id);
      if (titleChatFor == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root is cast a second time for
      // rootView.
      return new DialogCapsuleShareBinding((RelativeLayout) rootView, appNameTitle, btnClose,
          ewmLayout, imgLayout, ivQrCode, line, rootLayout, shareAlbum, shareAlbumIcon,
          shareAlbumTitle, shareBottomLayout, shareContent, shareHeader, shareLayout, sharePyq,
          shareQQ, shareTitle, shareWeChat, spacer, title, titleChatFor);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName turns
    // it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
