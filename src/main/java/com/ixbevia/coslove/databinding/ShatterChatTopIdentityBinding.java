/*
 * Wraps a layout whose root is a FrameLayout and looks up no children; the only exposed view,
 * tabBar, is that root itself. inflate builds the layout and passes it to bind, which only checks
 * the root for null and casts it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class ShatterChatTopIdentityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabBar;

  private ShatterChatTopIdentityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabBar) {
    this.rootView = rootView;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterChatTopIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterChatTopIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_chat_top_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterChatTopIdentityBinding bind(@NonNull View rootView) {
    // This check is the only validation here: with no child lookups, nothing else would reject a
    // null root, since casting null succeeds and would store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabBar and rootView are the same object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout tabBar = (FrameLayout) rootView;

    return new ShatterChatTopIdentityBinding((FrameLayout) rootView, tabBar);
  }
}
