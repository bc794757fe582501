/*
 * Binds the layout_share_capsule layout, a RelativeLayout root with nine descendants looked up by
 * id: text views, RCRelativeLayout and RCImageView containers, and linear and relative layouts.
 * inflate builds the tree and passes its root to bind. bind resolves the nine ids one after
 * another and stops at the first that finds nothing, throwing a NullPointerException that names
 * it. Every public field is therefore non-null in any returned instance, and callers reach these
 * views through the fields instead of by id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;

public final class LayoutShareCapsuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameTitle;

  @NonNull
  public final RCRelativeLayout ewmLayout;

  @NonNull
  public final RCImageView ivQRCode;

  /**
   * Found by id lookup beneath the root, unlike rootView, which is the inflated root itself and is
   * exposed only through getRoot.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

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

  private LayoutShareCapsuleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appNameTitle, @NonNull RCRelativeLayout ewmLayout,
      @NonNull RCImageView ivQRCode, @NonNull RCRelativeLayout rootLayout,
      @NonNull RelativeLayout shareBottomLayout, @NonNull LinearLayout shareContent,
      @NonNull LinearLayout shareHeader, @NonNull TextView shareTitle,
      @NonNull TextView titleChatFor) {
    this.rootView = rootView;
    this.appNameTitle = appNameTitle;
    this.ewmLayout = ewmLayout;
    this.ivQRCode = ivQRCode;
    this.rootLayout = rootLayout;
    this.shareBottomLayout = shareBottomLayout;
    this.shareContent = shareContent;
    this.shareHeader = shareHeader;
    this.shareTitle = shareTitle;
    this.titleChatFor = titleChatFor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it is attached by hand below, and a null parent
    // with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.layout_share_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareCapsuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in declaration order, and id always holds the one being tried. For example, if
    // the first four are found and shareBottomLayout is absent, id is R.id.shareBottomLayout at
    // the break, the message names it, and the last four ids are never searched.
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

      id = R.id.ivQRCode;
      RCImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RCRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all nine
      // lookups have already succeeded.
      return new LayoutShareCapsuleBinding((RelativeLayout) rootView, appNameTitle, ewmLayout,
          ivQRCode, rootLayout, shareBottomLayout, shareContent, shareHeader, shareTitle,
          titleChatFor);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
