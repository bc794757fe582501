/*
 * Inflates the dynamic-message list item, or wraps an existing one, and keeps typed references to
 * its FrameLayout root and five child views. bind resolves each child by id in a fixed order and
 * builds the instance only when all are found; otherwise it throws, naming the first absent id.
 * The rootLayout field is the root view itself, so getRoot() and rootLayout return the same
 * object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemChatMsgDynamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dynamicRootLayout;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView title;

  private ItemChatMsgDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dynamicRootLayout, @NonNull RCImageView ivCover,
      @NonNull ImageView ivLock, @NonNull FrameLayout rootLayout, @NonNull TextView tipsTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dynamicRootLayout = dynamicRootLayout;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.rootLayout = rootLayout;
    this.tipsTitle = tipsTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the item root, not the parent. Attachment, when
    // requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgDynamicBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    // Nothing is built until every lookup passes, so a partly found layout never yields an
    // instance.
    missingId: {
      id = R.id.dynamicRootLayout;
      LinearLayout dynamicRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRootLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since child lookups do not match the root
      // itself. If the root is not a FrameLayout, this throws ClassCastException before tipsTitle
      // and title are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChatMsgDynamicBinding((FrameLayout) rootView, dynamicRootLayout, ivCover,
          ivLock, rootLayout, tipsTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
