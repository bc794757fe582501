/*
 * Wraps dialog_ai_chat_capture_lock, rooted in a RelativeLayout, in a holder for its unlock and
 * title text views, a list container, a RecyclerView and an inner LinearLayout. inflate loads the
 * layout detached, adds it to the parent on request and then calls bind. bind checks the five
 * child IDs in the order written and stops at the first one that is absent. The root is kept
 * private and exposed only through getRoot.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiChatCaptureLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnUnLock;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * A child LinearLayout found by ID; it is a different view from the RelativeLayout root returned
   * by getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DialogAiChatCaptureLockBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnUnLock, @NonNull TextView dialogTitle,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnUnLock = btnUnLock;
    this.dialogTitle = dialogTitle;
    this.listLayout = listLayout;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChatCaptureLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiChatCaptureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ai_chat_capture_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiChatCaptureLockBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing. If both dialogTitle
    // and recycleView are absent, the exception names dialogTitle, because the block exits at its
    // check before recycleView is searched.
    missingId: {
      id = R.id.btnUnLock;
      TextView btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The holder is built only after all five lookups succeed. The cast requires the layout root
      // to be a RelativeLayout.
      return new DialogAiChatCaptureLockBinding((RelativeLayout) rootView, btnUnLock, dialogTitle,
          listLayout, recycleView, rootLayout);
    }
    // id still holds the ID whose lookup returned null, so the message identifies exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
