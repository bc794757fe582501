/*
 * Gives typed access to the five id-bearing views of the shatter_world_chat_content layout, held
 * under a RelativeLayout root. inflate builds the tree and hands its root to bind. bind finds each
 * id in order and builds the binding only when all are present. The first id that is missing ends
 * the search with a NullPointerException that names its resource.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.ChatRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShatterWorldChatContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is taken as given to bind, not found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView atArrow;

  @NonNull
  public final RelativeLayout atLayout;

  @NonNull
  public final TextView atTitle;

  @NonNull
  public final SmartRefreshLayout pageRefreshLayout;

  @NonNull
  public final ChatRecyclerView recycleView;

  /**
   * Called only by bind, once all five lookups have returned a view.
   */
  private ShatterWorldChatContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView atArrow, @NonNull RelativeLayout atLayout, @NonNull TextView atTitle,
      @NonNull SmartRefreshLayout pageRefreshLayout, @NonNull ChatRecyclerView recycleView) {
    this.rootView = rootView;
    this.atArrow = atArrow;
    this.atLayout = atLayout;
    this.atTitle = atTitle;
    this.pageRefreshLayout = pageRefreshLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterWorldChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterWorldChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The root is added afterwards only if
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_world_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterWorldChatContentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a failed lookup it holds exactly the id that was
    // missing.
    int id;
    missingId: {
      id = R.id.atArrow;
      ImageView atArrow = ViewBindings.findChildViewById(rootView, id);
      if (atArrow == null) {
        break missingId;
      }

      id = R.id.atLayout;
      RelativeLayout atLayout = ViewBindings.findChildViewById(rootView, id);
      if (atLayout == null) {
        break missingId;
      }

      id = R.id.atTitle;
      TextView atTitle = ViewBindings.findChildViewById(rootView, id);
      if (atTitle == null) {
        break missingId;
      }

      id = R.id.pageRefreshLayout;
      SmartRefreshLayout pageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      ChatRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast throws ClassCastException otherwise, even
      // though all five views were found.
      return new ShatterWorldChatContentBinding((RelativeLayout) rootView, atArrow, atLayout,
          atTitle, pageRefreshLayout, recycleView);
    }
    // Turns the missing numeric id into its package:type/entry name for the message of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
