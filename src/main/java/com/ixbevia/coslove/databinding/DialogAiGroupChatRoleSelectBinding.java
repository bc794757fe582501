/*
 * Binds the dialog_ai_group_chat_role_select layout, whose root is a FrameLayout, to typed fields.
 * inflate produces the view tree, and bind resolves its five required children by id, either
 * returning a fully populated binding or throwing with the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiGroupChatRoleSelectBinding implements ViewBinding {
  /**
   * No public field points at the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class with this id is accepted, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final RecyclerView roleSelectRecycle;

  @NonNull
  public final TextView title;

  private DialogAiGroupChatRoleSelectBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout dialogLayout,
      @NonNull RecyclerView roleSelectRecycle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.dialogLayout = dialogLayout;
    this.roleSelectRecycle = roleSelectRecycle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiGroupChatRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies layout params during inflation. The root is added to it
   * afterwards only if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogAiGroupChatRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_group_chat_role_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiGroupChatRoleSelectBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Lookups run in the order below, so when several views are absent the error names the
    // earliest; for example, bgView is reported before title.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.roleSelectRecycle;
      RecyclerView roleSelectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (roleSelectRecycle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException instead of
      // returning.
      return new DialogAiGroupChatRoleSelectBinding((FrameLayout) rootView, bgView, btnClose,
          dialogLayout, roleSelectRecycle, title);
    }
    // Builds the message from the resource name of the id left behind by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
