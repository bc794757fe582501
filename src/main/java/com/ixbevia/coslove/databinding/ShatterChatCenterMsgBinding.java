/*
 * Binds a chat message layout whose root is a custom EnhancedEdgeView that holds a
 * ChatRecyclerView. bind needs only one lookup, because the edge view field is the root itself. If
 * the recycler child is absent, bind throws an exception naming its id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.ChatRecyclerView;
import com.ixbevia.coslove.mvp.chat.view.EnhancedEdgeView;

/**
 * A view binding for the layout file shatter_chat_center_msg.xml.
 */
public final class ShatterChatCenterMsgBinding implements ViewBinding {
  @NonNull
  private final EnhancedEdgeView rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final EnhancedEdgeView edgeView;

  /**
   * ChatRecyclerView is an app class; the view under this id must be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ChatRecyclerView recycleView;

  private ShatterChatCenterMsgBinding(@NonNull EnhancedEdgeView rootView,
      @NonNull EnhancedEdgeView edgeView, @NonNull ChatRecyclerView recycleView) {
    this.rootView = rootView;
    this.edgeView = edgeView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public EnhancedEdgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterChatCenterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterChatCenterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_chat_center_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterChatCenterMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    EnhancedEdgeView edgeView = (EnhancedEdgeView) rootView;

    // The edge view was taken from the root by cast just above, so a root of another type throws
    // ClassCastException before any lookup. Only the recycler view is searched for.
    int id;
    missingId: {
      id = R.id.recycleView;
      ChatRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as edgeView, so getRoot and edgeView return one
      // object.
      return new ShatterChatCenterMsgBinding((EnhancedEdgeView) rootView, edgeView, recycleView);
    }
    // The id here can only be the recycler's, since it is the single lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
