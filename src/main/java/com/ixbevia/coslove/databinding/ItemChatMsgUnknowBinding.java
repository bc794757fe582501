/*
 * Binds the row inflated from R.layout.item_chat_msg_unknow, which exposes only its FrameLayout
 * root, available through both getRoot and itemLayout.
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

public final class ItemChatMsgUnknowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemLayout;

  private ItemChatMsgUnknowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true it must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.item_chat_msg_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgUnknowBinding bind(@NonNull View rootView) {
    // With no children to resolve, this explicit check is the only failure path besides the cast
    // below. Any FrameLayout root binds, and a root of another type fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout itemLayout = (FrameLayout) rootView;

    return new ItemChatMsgUnknowBinding((FrameLayout) rootView, itemLayout);
  }
}
