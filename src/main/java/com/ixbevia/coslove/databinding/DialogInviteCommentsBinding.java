/*
 * Holds typed references to the views of the invite-comments dialog layout, so callers reach them
 * without repeated lookups. Callers get an instance through inflate, which inflates
 * R.layout.dialog_invite_comments and hands the new root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up each required child by ID and throws if any child
 * is absent, so a returned instance has every field set. The root must be a FrameLayout, and it is
 * exposed both through getRoot and through the public rootLayout field.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogInviteCommentsBinding implements ViewBinding {
  /**
   * Same object as rootLayout; this is the value getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnClose1;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnNotSatisfied;

  @NonNull
  public final TextView btnSatisfied;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editView;

  @NonNull
  public final RelativeLayout evaluateLayout;

  @NonNull
  public final ImageView jian;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogInviteCommentsBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView btnClose, @NonNull ImageView btnClose1, @NonNull TextView btnEnter,
      @NonNull TextView btnNotSatisfied, @NonNull TextView btnSatisfied,
      @NonNull RelativeLayout editLayout, @NonNull EditText editView,
      @NonNull RelativeLayout evaluateLayout, @NonNull ImageView jian,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.btnClose1 = btnClose1;
    this.btnEnter = btnEnter;
    this.btnNotSatisfied = btnNotSatisfied;
    this.btnSatisfied = btnSatisfied;
    this.editLayout = editLayout;
    this.editView = editView;
    this.evaluateLayout = evaluateLayout;
    this.jian = jian;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false
    // postpones attaching until after inflation; when attachToParent is true, parent must be
    // non-null or the addView call fails.
    View root = inflater.inflate(R.layout.dialog_invite_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCommentsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out, the code after the block
    // reports exactly that view; the lookup searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnClose1;
      ImageView btnClose1 = ViewBindings.findChildViewById(rootView, id);
      if (btnClose1 == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnNotSatisfied;
      TextView btnNotSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSatisfied == null) {
        break missingId;
      }

      id = R.id.btnSatisfied;
      TextView btnSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (btnSatisfied == null) {
        break missingId;
      }

      id = R.id.editLayout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editView;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.evaluateLayout;
      RelativeLayout evaluateLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLayout == null) {
        break missingId;
      }

      id = R.id.jian;
      ImageView jian = ViewBindings.findChildViewById(rootView, id);
      if (jian == null) {
        break missingId;
      }

      // The root itself fills rootLayout, so this cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogInviteCommentsBinding((FrameLayout) rootView, bgView, btnClose, btnClose1,
          btnEnter, btnNotSatisfied, btnSatisfied, editLayout, editView, evaluateLayout, jian,
          rootLayout);
    }
    // Reached only through a break. Example: if editView is absent, id still holds R.id.editView
    // and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
