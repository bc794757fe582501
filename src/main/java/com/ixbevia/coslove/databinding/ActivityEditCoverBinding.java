/*
 * Gives typed access to the views of the activity_edit_cover layout, whose root is a
 * RelativeLayout. Callers either inflate, which creates the view tree and optionally attaches it
 * to a parent, or bind an existing tree. Both produce an instance only after all six required
 * children are found, and otherwise throw a NullPointerException naming the first missing id.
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

public final class ActivityEditCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView msgLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View topView;

  /**
   * Takes views already verified by bind; field values never change after this.
   */
  private ActivityEditCoverBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLayout,
      @NonNull ImageView btnBlack, @NonNull TextView btnSave, @NonNull RecyclerView msgLayout,
      @NonNull RelativeLayout titleBar, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBlack = btnBlack;
    this.btnSave = btnSave;
    this.msgLayout = msgLayout;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in both branches, because attaching happened separately
    // rather than through the inflater.
    return bind(root);
  }

  @NonNull
  public static ActivityEditCoverBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup jumps past the constructor call straight to the error
    // path with id still set.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      // The view under msgLayout must be an androidx RecyclerView or a subclass, or this
      // assignment fails with ClassCastException.
      RecyclerView msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivityEditCoverBinding((RelativeLayout) rootView, bottomLayout, btnBlack,
          btnSave, msgLayout, titleBar, topView);
    }
    // Example: if titleBar is absent but bottomLayout, btnBlack, btnSave and msgLayout exist, id
    // holds R.id.titleBar here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
