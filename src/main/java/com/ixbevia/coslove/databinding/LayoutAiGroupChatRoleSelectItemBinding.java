/*
 * Gives typed access to the role-select item layout: a FrameLayout root holding an RCImageView
 * avatar and a TextView nickname. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up each required child by id and only then constructs the binding. bind can
 * also wrap a view inflated elsewhere.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class LayoutAiGroupChatRoleSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final TextView roleNickname;

  private LayoutAiGroupChatRoleSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull RCImageView roleAvatar, @NonNull TextView roleNickname) {
    this.rootView = rootView;
    this.roleAvatar = roleAvatar;
    this.roleNickname = roleNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiGroupChatRoleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiGroupChatRoleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and attaching
    // is the separate addView below, which throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.layout_ai_group_chat_role_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiGroupChatRoleSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first missing view;
      // roleAvatar is checked before roleNickname.
      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleNickname;
      TextView roleNickname = ViewBindings.findChildViewById(rootView, id);
      if (roleNickname == null) {
        break missingId;
      }

      return new LayoutAiGroupChatRoleSelectItemBinding((FrameLayout) rootView, roleAvatar,
          roleNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
