/*
 * Binds the dialog_ai_response_history layout: a RelativeLayout root whose tree has two TextViews,
 * an ImageView and a RecyclerView. inflate builds the tree, and bind resolves the four children by
 * id, returning a binding whose fields are all non-null or throwing with the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiResponseHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView title;

  private DialogAiResponseHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnEnter, @NonNull ImageView ivClose, @NonNull RecyclerView recycleView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiResponseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it with
   * addView after inflation. Otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static DialogAiResponseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_response_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order btnEnter, ivClose, recycleView, title. If both ivClose and
   * title were absent, the error would name ivClose.
   */
  @NonNull
  public static DialogAiResponseHistoryBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogAiResponseHistoryBinding((RelativeLayout) rootView, btnEnter, ivClose,
          recycleView, title);
    }
    // The id kept from the failed lookup becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
