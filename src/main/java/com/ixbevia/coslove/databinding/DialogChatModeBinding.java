/*
 * Binds the dialog_chat_mode layout: a ConstraintLayout root and six children, among them a nested
 * ConstraintLayout and a RecyclerView, held in public final fields. The inflate overloads inflate
 * the layout and delegate to bind. bind looks the children up in field order and either returns a
 * complete binding or throws naming the first missing child.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogChatModeBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it already typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Only the RecyclerView itself is bound here. This class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcMode;

  @NonNull
  public final TextView tv1;

  private DialogChatModeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout clMode, @NonNull ImageView ivTitle,
      @NonNull RecyclerView rcMode, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.btnClose = btnClose;
    this.clMode = clMode;
    this.ivTitle = ivTitle;
    this.rcMode = rcMode;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false so inflate returns the layout root and not the parent. The
    // explicit addView below attaches it when asked, and fails with a NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_chat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // The IDs use underscores, such as bg_bottom, while the fields are camel case. Each R.id
      // constant is tied to its field here, so renaming an ID in the layout means changing the
      // matching lookup.
      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_mode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rc_mode;
      RecyclerView rcMode = ViewBindings.findChildViewById(rootView, id);
      if (rcMode == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new DialogChatModeBinding((ConstraintLayout) rootView, bgBottom, btnClose, clMode,
          ivTitle, rcMode, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
