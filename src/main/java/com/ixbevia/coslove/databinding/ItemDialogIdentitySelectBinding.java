/*
 * Binds the identity selection row layout to typed fields: a RelativeLayout root holding an
 * RCImageView, three ImageViews, two TextViews and an inner RelativeLayout. inflate builds the
 * root from R.layout.item_dialog_identity_select and hands it to bind. bind checks each of the
 * seven ids in turn. It then either builds the object through the private constructor or throws,
 * naming the first id not found.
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
import com.gcssloop.widget.RCImageView;

public final class ItemDialogIdentitySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivMr;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so each field is set once from a lookup that already passed its null
   * check.
   */
  private ItemDialogIdentitySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarView, @NonNull ImageView btnDelete, @NonNull ImageView btnEdit,
      @NonNull TextView desc, @NonNull RelativeLayout itemLayout, @NonNull ImageView ivMr,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.desc = desc;
    this.itemLayout = itemLayout;
    this.ivMr = ivMr;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogIdentitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogIdentitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_dialog_identity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogIdentitySelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.avatarView;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      // findChildViewById searches under rootView's children and never matches the root itself, so
      // itemLayout and rootView are different views whenever this lookup succeeds.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivMr;
      ImageView ivMr = ViewBindings.findChildViewById(rootView, id);
      if (ivMr == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, or a ClassCastException
      // follows the seven successful lookups.
      return new ItemDialogIdentitySelectBinding((RelativeLayout) rootView, avatarView, btnDelete,
          btnEdit, desc, itemLayout, ivMr, title);
    }
    // With btnEdit absent, for example, the message ends with that id's full resource name in
    // package:id/btnEdit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
