/*
 * Gives typed, final references to the views of the dialog_create_ai_theater_role_list layout.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up nine required
 * children by id, uses the root itself as rootLayout, and only then constructs the binding. If a
 * required id is absent, bind throws instead of returning a partly filled binding.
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

public final class DialogCreateAiTheaterRoleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Not found by id: bind casts the root view itself into this field, so changing rootLayout
   * changes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogCreateAiTheaterRoleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBuildRole, @NonNull TextView btnCancel,
      @NonNull ImageView btnDelete, @NonNull EditText etKeyword, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvRole, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuildRole = btnBuildRole;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.etKeyword = etKeyword;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rootLayout = rootLayout;
    this.rvRole = rvRole;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAiTheaterRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to resolve the root's layout_ attributes
    // against, so those attributes are ignored; use the three-argument form when the root's own
    // sizing matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAiTheaterRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for that container, but attaching
    // happens separately below; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_create_ai_theater_role_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAiTheaterRoleListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // Lookups run in this fixed order and stop at the first absent id, so when several views are
    // missing, only the earliest is reported, e.g. btn_build_role before tv_title.
    missingId: {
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

      // The root has to be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException before rv_role is even checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_role;
      RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
      if (rvRole == null) {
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

      return new DialogCreateAiTheaterRoleListBinding((ConstraintLayout) rootView, btnBuildRole,
          btnCancel, btnDelete, etKeyword, ivSearch, llSearch, rootLayout, rvRole, tvTip, tvTitle);
    }
    // Turns the numeric id left by the break into its package:type/entry resource name so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
