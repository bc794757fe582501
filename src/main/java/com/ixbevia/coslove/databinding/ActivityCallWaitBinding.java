/*
 * Holds typed references to the activity_call_wait layout's RelativeLayout root and nine of its
 * descendant views. inflate produces the tree and passes its root to bind. bind resolves each
 * child by id and fails with a NullPointerException naming the first one missing, so callers never
 * receive a binding with absent views. The root appears twice, as getRoot() and as the public
 * rootView field.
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

public final class ActivityCallWaitBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same RelativeLayout to the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnHangUp;

  @NonNull
  public final SVGAImageView icConnect;

  @NonNull
  public final SVGAImageView icConnectLoading;

  @NonNull
  public final ImageView icHangUp;

  @NonNull
  public final View line;

  /**
   * Identical to rootView_, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RCImageView userAvatar;

  @NonNull
  public final TextView userNickname;

  /**
   * Private so that instances come only from bind, which has already rejected any null view.
   */
  private ActivityCallWaitBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView bgImage,
      @NonNull ImageView btnClose, @NonNull RelativeLayout btnHangUp,
      @NonNull SVGAImageView icConnect, @NonNull SVGAImageView icConnectLoading,
      @NonNull ImageView icHangUp, @NonNull View line, @NonNull RelativeLayout rootView,
      @NonNull RCImageView userAvatar, @NonNull TextView userNickname) {
    this.rootView_ = rootView_;
    this.bgImage = bgImage;
    this.btnClose = btnClose;
    this.btnHangUp = btnHangUp;
    this.icConnect = icConnect;
    this.icConnectLoading = icConnectLoading;
    this.icHangUp = icHangUp;
    this.line = line;
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCallWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; a given parent
    // still shapes the root's layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_call_wait, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, and a null result breaks out with it intact, so the code
    // after the block can report exactly which id was absent. For example, if icConnect is
    // missing, icConnect is reported even when later views are missing too.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      RelativeLayout btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.icConnect;
      SVGAImageView icConnect = ViewBindings.findChildViewById(rootView, id);
      if (icConnect == null) {
        break missingId;
      }

      id = R.id.icConnectLoading;
      SVGAImageView icConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (icConnectLoading == null) {
        break missingId;
      }

      id = R.id.icHangUp;
      ImageView icHangUp = ViewBindings.findChildViewById(rootView, id);
      if (icHangUp == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so it is cast; a root that is
      // not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.userAvatar;
      RCImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      return new ActivityCallWaitBinding((RelativeLayout) rootView, bgImage, btnClose, btnHangUp,
          icConnect, icConnectLoading, icHangUp, line, rootView_, userAvatar, userNickname);
    }
    // Only reached through a break; the resource name makes the exception message readable instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
