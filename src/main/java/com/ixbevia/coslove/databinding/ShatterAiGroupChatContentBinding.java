/*
 * Binds the shatter_ai_group_chat_content layout, a RelativeLayout root holding a
 * SmartRefreshLayout and the app's ChatRecyclerView. inflate builds the view tree and passes its
 * root to bind. bind looks up both views by ID and throws, naming the resource, if either is
 * missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.ChatRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShatterAiGroupChatContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout pageRefreshLayout;

  /**
   * Uses the same ID name, recycleView, as a field in the bottom bar binding, but is typed as
   * ChatRecyclerView here; each binding searches only under its own root, so the two never clash.
   */
  @NonNull
  public final ChatRecyclerView recycleView;

  private ShatterAiGroupChatContentBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout pageRefreshLayout, @NonNull ChatRecyclerView recycleView) {
    this.rootView = rootView;
    this.pageRefreshLayout = pageRefreshLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root; addView attaches
    // it afterwards and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.shatter_ai_group_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupChatContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.pageRefreshLayout;
      SmartRefreshLayout pageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageRefreshLayout == null) {
        break missingId;
      }

      // Checked after pageRefreshLayout, so when both are missing, the error names
      // pageRefreshLayout.
      id = R.id.recycleView;
      ChatRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ShatterAiGroupChatContentBinding((RelativeLayout) rootView, pageRefreshLayout,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
