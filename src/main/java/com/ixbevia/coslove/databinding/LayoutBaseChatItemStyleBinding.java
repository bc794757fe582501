/*
 * Wraps the base chat item style layout, whose root is itself a ChatItemStyleLayout with no child
 * views exposed, so the binding holds only that root.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.chatitem.ChatItemStyleLayout;

public final class LayoutBaseChatItemStyleBinding implements ViewBinding {
  @NonNull
  private final ChatItemStyleLayout rootView;

  private LayoutBaseChatItemStyleBinding(@NonNull ChatItemStyleLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatItemStyleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseChatItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseChatItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_chat_item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseChatItemStyleBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, since the NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up; the only requirement is that the root be a
    // ChatItemStyleLayout, otherwise this cast throws ClassCastException.
    return new LayoutBaseChatItemStyleBinding((ChatItemStyleLayout) rootView);
  }
}
