/*
 * Binds the views of the item_ai_group_detail_relationship layout to typed fields, so callers can
 * reach them without repeated lookups. A caller either uses inflate, which builds the view tree
 * from the layout and passes its root to bind, or calls bind on a tree it already holds. bind
 * looks up nine child ids in a fixed order. It builds the immutable holder only when every one of
 * them is found, and the first absent id aborts the binding with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemAiGroupDetailRelationshipBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EditText etRelationship;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSubRole;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNameRole;

  @NonNull
  public final TextView tvNameSubRole;

  private ItemAiGroupDetailRelationshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull EditText etRelationship,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llRole, @NonNull LinearLayout llSubRole,
      @NonNull LinearLayout llTop, @NonNull TextView tvCount, @NonNull TextView tvNameRole,
      @NonNull TextView tvNameSubRole) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etRelationship = etRelationship;
    this.llBottom = llBottom;
    this.llRole = llRole;
    this.llSubRole = llSubRole;
    this.llTop = llTop;
    this.tvCount = tvCount;
    this.tvNameRole = tvNameRole;
    this.tvNameSubRole = tvNameSubRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupDetailRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupDetailRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent still supplies layout params for the root, and
    // inflate then returns the item root itself rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.item_ai_group_detail_relationship, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupDetailRelationshipBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Worked case: btn_delete is found but et_relationship is absent. id still holds
      // R.id.et_relationship when the block is left, so the message names et_relationship, and the
      // seven later ids are never looked up.
      id = R.id.et_relationship;
      EditText etRelationship = ViewBindings.findChildViewById(rootView, id);
      if (etRelationship == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_subRole;
      LinearLayout llSubRole = ViewBindings.findChildViewById(rootView, id);
      if (llSubRole == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name_role;
      TextView tvNameRole = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRole == null) {
        break missingId;
      }

      id = R.id.tv_name_subRole;
      TextView tvNameSubRole = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSubRole == null) {
        break missingId;
      }

      // The cast requires the bound view to be this layout's ConstraintLayout root. Any other root
      // type fails with ClassCastException, but only after all nine lookups succeed.
      return new ItemAiGroupDetailRelationshipBinding((ConstraintLayout) rootView, btnDelete,
          etRelationship, llBottom, llRole, llSubRole, llTop, tvCount, tvNameRole, tvNameSubRole);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
