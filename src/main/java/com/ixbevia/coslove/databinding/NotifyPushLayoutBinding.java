/*
 * Binds the notify_push_layout layout to typed references for its LinearLayout root and five child
 * views, two images and three text views. Callers use either inflate overload, which builds the
 * view tree and hands it to bind, or call bind directly on a tree inflated elsewhere. bind looks
 * up each child by ID in a fixed order and builds the holder only when all five are found.
 * Otherwise it throws an exception naming the first ID it could not find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class NotifyPushLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView notifyContent;

  @NonNull
  public final ImageView notifyLogo;

  @NonNull
  public final ImageView roleAvatar;

  @NonNull
  public final TextView roleNickname;

  private NotifyPushLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView msgTime,
      @NonNull TextView notifyContent, @NonNull ImageView notifyLogo,
      @NonNull ImageView roleAvatar, @NonNull TextView roleNickname) {
    this.rootView = rootView;
    this.msgTime = msgTime;
    this.notifyContent = notifyContent;
    this.notifyLogo = notifyLogo;
    this.roleAvatar = roleAvatar;
    this.roleNickname = roleNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyPushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies layout params here, and the explicit addView below does the attaching, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.notify_push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyPushLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the missing
    // view's ID. For example, if msgTime is found but notifyContent is not, the exception names
    // notifyContent.
    missingId: {
      id = R.id.msgTime;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.notifyContent;
      TextView notifyContent = ViewBindings.findChildViewById(rootView, id);
      if (notifyContent == null) {
        break missingId;
      }

      id = R.id.notifyLogo;
      ImageView notifyLogo = ViewBindings.findChildViewById(rootView, id);
      if (notifyLogo == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      ImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleNickname;
      TextView roleNickname = ViewBindings.findChildViewById(rootView, id);
      if (roleNickname == null) {
        break missingId;
      }

      return new NotifyPushLayoutBinding((LinearLayout) rootView, msgTime, notifyContent,
          notifyLogo, roleAvatar, roleNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
