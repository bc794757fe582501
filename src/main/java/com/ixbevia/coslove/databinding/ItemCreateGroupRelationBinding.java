/*
 * Binds the item_create_group_relation layout, whose root is an RCRelativeLayout from
 * com.gcssloop.widget, to eleven typed child fields. The inflate overloads create the tree and
 * hand it to bind, which can also wrap a tree inflated elsewhere. bind resolves the ids in a fixed
 * alphabetical sequence and calls the private constructor only when every lookup returned a view,
 * so each field of a returned instance is non-null. Otherwise bind throws a NullPointerException
 * that names the first id it could not find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemCreateGroupRelationBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It has the same RCRelativeLayout type as btnSelectFromRole and
   * btnSelectToRole, and bind casts the supplied root to this type.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * The lookup result is assigned to an RCRelativeLayout, so the layout must declare that class,
   * or a subclass, at id btnSelectFromRole. Any other class throws ClassCastException here, not
   * the missing-view NullPointerException.
   */
  @NonNull
  public final RCRelativeLayout btnSelectFromRole;

  @NonNull
  public final RCRelativeLayout btnSelectToRole;

  @NonNull
  public final TextView de;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final ImageView icFromSelect;

  @NonNull
  public final ImageView icToSelect;

  @NonNull
  public final TextView shi;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView tvFromRole;

  @NonNull
  public final TextView tvToRole;

  /**
   * Private, so the only way to get an instance is through bind or inflate, both of which run the
   * null checks first.
   */
  private ItemCreateGroupRelationBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView btnDelete, @NonNull RCRelativeLayout btnSelectFromRole,
      @NonNull RCRelativeLayout btnSelectToRole, @NonNull TextView de, @NonNull EditText editDesc,
      @NonNull ImageView icFromSelect, @NonNull ImageView icToSelect, @NonNull TextView shi,
      @NonNull TextView textNum, @NonNull TextView tvFromRole, @NonNull TextView tvToRole) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSelectFromRole = btnSelectFromRole;
    this.btnSelectToRole = btnSelectToRole;
    this.de = de;
    this.editDesc = editDesc;
    this.icFromSelect = icFromSelect;
    this.icToSelect = icToSelect;
    this.shi = shi;
    this.textNum = textNum;
    this.tvFromRole = tvFromRole;
    this.tvToRole = tvToRole;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no container: the root comes back detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is attached with addView just
    // below, so callers that pass true must also pass a parent.
    View root = inflater.inflate(R.layout.item_create_group_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupRelationBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This layout uses camelCase ids such as btnDelete, while the prologue and relationship
      // layouts use btn_delete. These are separate R.id constants, and each binding looks up only
      // its own layout's ids.
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelectFromRole;
      RCRelativeLayout btnSelectFromRole = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFromRole == null) {
        break missingId;
      }

      id = R.id.btnSelectToRole;
      RCRelativeLayout btnSelectToRole = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectToRole == null) {
        break missingId;
      }

      id = R.id.de;
      TextView de = ViewBindings.findChildViewById(rootView, id);
      if (de == null) {
        break missingId;
      }

      id = R.id.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.icFromSelect;
      ImageView icFromSelect = ViewBindings.findChildViewById(rootView, id);
      if (icFromSelect == null) {
        break missingId;
      }

      id = R.id.icToSelect;
      ImageView icToSelect = ViewBindings.findChildViewById(rootView, id);
      if (icToSelect == null) {
        break missingId;
      }

      id = R.id.shi;
      TextView shi = ViewBindings.findChildViewById(rootView, id);
      if (shi == null) {
        break missingId;
      }

      id = R.id.textNum;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.tvFromRole;
      TextView tvFromRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFromRole == null) {
        break missingId;
      }

      id = R.id.tvToRole;
      TextView tvToRole = ViewBindings.findChildViewById(rootView, id);
      if (tvToRole == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is an RCRelativeLayout. Any other root type throws
      // ClassCastException here, even after all eleven lookups have succeeded.
      return new ItemCreateGroupRelationBinding((RCRelativeLayout) rootView, btnDelete,
          btnSelectFromRole, btnSelectToRole, de, editDesc, icFromSelect, icToSelect, shi, textNum,
          tvFromRole, tvToRole);
    }
    // Example: for a tree that lacks only de and shi, the break happens at de because it is
    // checked first. The message then reads "Missing required view with ID:
    // com.ixbevia.coslove:id/de".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
