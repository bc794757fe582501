/*
 * Wraps the item_ai_group_chat_msg_desc layout, whose FrameLayout root holds the single required
 * TextView groupDesc. Both inflate overloads end in bind, which looks up groupDesc by id and
 * throws with its resource name if it is absent, so a returned binding has both references set.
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

public final class ItemAiGroupChatMsgDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView groupDesc;

  private ItemAiGroupChatMsgDescBinding(@NonNull FrameLayout rootView,
      @NonNull TextView groupDesc) {
    this.rootView = rootView;
    this.groupDesc = groupDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupChatMsgDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupChatMsgDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout parameters be built for that parent while
    // the inflated root stays the returned view. Attaching happens afterwards, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_ai_group_chat_msg_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupChatMsgDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupDesc;
      TextView groupDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupDesc == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view of another type passed to bind throws
      // ClassCastException here.
      return new ItemAiGroupChatMsgDescBinding((FrameLayout) rootView, groupDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
