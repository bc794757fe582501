/*
 * Gives typed access to the dialog_create_group_role_list layout: a search row, two RecyclerViews,
 * several buttons and labels, and the ConstraintLayout root. The inflate overloads build the tree
 * and pass it to bind, which resolves twelve required ids in a fixed order and treats the root
 * itself as rootLayout. The binding is returned only if every lookup succeeds; otherwise bind
 * throws with the first missing id's resource name. All fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogCreateGroupRoleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout btnBuildRole;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Assigned by casting the root rather than by an id lookup, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvRole;

  /**
   * A second required RecyclerView next to rvRole; a layout with only rv_role fails at this
   * lookup.
   */
  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvBuild;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogCreateGroupRoleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAdd, @NonNull LinearLayout btnBuildRole, @NonNull TextView btnCancel,
      @NonNull ImageView btnDelete, @NonNull EditText etKeyword, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvRole, @NonNull RecyclerView rvSelect, @NonNull TextView tvBuild,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBuildRole = btnBuildRole;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.etKeyword = etKeyword;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rootLayout = rootLayout;
    this.rvRole = rvRole;
    this.rvSelect = rvSelect;
    this.tvBuild = tvBuild;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateGroupRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateGroupRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_group_role_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateGroupRoleListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // Lookups run from btn_add to tv_title and stop at the first absent id, so when, for example,
    // both rv_select and tv_tip are missing, only rv_select is reported.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_build_role;
      LinearLayout btnBuildRole = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildRole == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before rv_role,
      // rv_select and the text views are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_role;
      RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
      if (rvRole == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // By this point all twelve lookups have returned non-null, so every @NonNull field gets a
      // real view.
      return new DialogCreateGroupRoleListBinding((ConstraintLayout) rootView, btnAdd, btnBuildRole,
          btnCancel, btnDelete, etKeyword, ivSearch, llSearch, rootLayout, rvRole, rvSelect,
          tvBuild, tvTip, tvTitle);
    }
    // Turns the int id where lookup stopped into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
