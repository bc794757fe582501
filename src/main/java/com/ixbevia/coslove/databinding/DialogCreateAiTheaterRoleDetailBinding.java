/*
 * Gives typed access to the views of a role-detail dialog: three image buttons, a text button, a
 * rounded cover image and two text views. inflate creates the root and calls bind, which looks up
 * each child and then builds the object through the private constructor. Unlike the other fields,
 * rootLayout comes from no lookup: it is the root itself, so it and getRoot return the same
 * ConstraintLayout. A missing child makes bind throw NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class DialogCreateAiTheaterRoleDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; rootLayout below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnPlayer;

  @NonNull
  public final RCImageView ivCover;

  /**
   * Set from the root itself, not from a child lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private DialogCreateAiTheaterRoleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull TextView btnPlayer, @NonNull RCImageView ivCover,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnPlayer = btnPlayer;
    this.ivCover = ivCover;
    this.rootLayout = rootLayout;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAiTheaterRoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAiTheaterRoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so LayoutInflater returns the root itself; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_create_ai_theater_role_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAiTheaterRoleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a null result and break leave id naming the
    // missing view; only the first missing one in this order is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_player;
      TextView btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // No id is set and no lookup made here; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, so this step never reaches the missing-id path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded; rootView and rootLayout are passed as
      // the same object.
      return new DialogCreateAiTheaterRoleDetailBinding((ConstraintLayout) rootView, btnClose,
          btnDelete, btnEdit, btnPlayer, ivCover, rootLayout, tvDesc, tvName);
    }
    // getResourceName gives the readable name of the id that failed, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
