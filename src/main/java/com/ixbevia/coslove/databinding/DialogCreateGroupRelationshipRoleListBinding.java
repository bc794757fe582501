/*
 * Binds the dialog_create_group_relationship_role_list layout, whose ConstraintLayout root is
 * exposed both by getRoot and as rootLayout. bind requires just two children, btn_close and
 * rv_choose_role, and throws naming whichever one is absent first; inflate builds the tree and
 * delegates to bind.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogCreateGroupRelationshipRoleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The root itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvChooseRole;

  private DialogCreateGroupRelationshipRoleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvChooseRole) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rootLayout = rootLayout;
    this.rvChooseRole = rvChooseRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateGroupRelationshipRoleListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateGroupRelationshipRoleListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_create_group_relationship_role_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateGroupRelationshipRoleListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for a non-ConstraintLayout root before
      // rv_choose_role is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_choose_role;
      RecyclerView rvChooseRole = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseRole == null) {
        break missingId;
      }

      return new DialogCreateGroupRelationshipRoleListBinding((ConstraintLayout) rootView, btnClose,
          rootLayout, rvChooseRole);
    }
    // Converts the id of the first missing view into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
