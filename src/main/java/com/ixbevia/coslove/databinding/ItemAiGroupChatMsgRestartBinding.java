/*
 * Binds the item_ai_group_chat_msg_restart layout: a FrameLayout root with two plain View
 * children, a RelativeLayout and a TextView title. bind resolves the four children in the order
 * line1, line2, rootLayout, title. It stops at the first one that is missing and throws with its
 * resource name; otherwise it builds the binding through the private constructor.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemAiGroupChatMsgRestartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods on line1 or line2 without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Looked up by the rootLayout id, and a different view from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  private ItemAiGroupChatMsgRestartBinding(@NonNull FrameLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupChatMsgRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupChatMsgRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not parent, because attachToRoot is false; addView
    // below attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_group_chat_msg_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupChatMsgRestartBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below with id still holding that view's id. For
    // example, a missing title gives a message naming the title id even though line1, line2 and
    // rootLayout were found.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAiGroupChatMsgRestartBinding((FrameLayout) rootView, line1, line2, rootLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
