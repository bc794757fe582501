/*
 * Binds the shatter_ai_group_chat_identity layout, whose root is a RelativeLayout, to a container,
 * an RCImageView from the gcssloop widget library and two ImageViews. inflate hands the inflated
 * root to bind. bind finds the four views by ID in a fixed order and throws, naming the first
 * missing ID, when any is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ShatterAiGroupChatIdentityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  /**
   * Typed as RCImageView, so the view with this ID must be that class; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivChange;

  private ShatterAiGroupChatIdentityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull RCImageView avatarView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivChange) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.ivArrow = ivArrow;
    this.ivChange = ivChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupChatIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupChatIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root comes back; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_group_chat_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupChatIdentityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Checked in the order avatarLayout, avatarView, ivArrow, ivChange; id keeps the latest
      // attempted ID, so only the first missing view is reported.
      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; anything else
      // throws ClassCastException here rather than a missing-view error.
      return new ShatterAiGroupChatIdentityBinding((RelativeLayout) rootView, avatarLayout,
          avatarView, ivArrow, ivChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
