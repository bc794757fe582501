/*
 * Gives typed access to the nine child views of the item_create_group_relationship layout, whose
 * root is a ConstraintLayout. The inflate overloads create the view tree and pass it to bind. bind
 * looks up every id, in alphabetical order, before calling the private constructor, so a returned
 * binding never holds a null field. The first id that cannot be found is turned into its resource
 * name and thrown in a NullPointerException. Several ids match those of the prologue layout, but
 * each binding reads them from its own layout.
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

public final class ItemCreateGroupRelationshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EditText etRelationship;

  /**
   * Here ll_bottom is cast to LinearLayout, whereas the prologue binding reads the same id as a
   * FrameLayout. The type comes from this layout alone, and a mismatch throws ClassCastException
   * in bind.
   */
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

  /**
   * Private. bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemCreateGroupRelationshipBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCreateGroupRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach the returned root and supply its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, since attaching happens through addView
    // below. A true attachToParent with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.item_create_group_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupRelationshipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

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

      // The mixed-case ids ll_subRole and tv_name_subRole are distinct constants from ll_role and
      // tv_name_role, and the layout must define both pairs for bind to succeed.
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

      // Reached only when all nine lookups found a view. The cast still requires the root passed
      // to bind to be a ConstraintLayout.
      return new ItemCreateGroupRelationshipBinding((ConstraintLayout) rootView, btnDelete,
          etRelationship, llBottom, llRole, llSubRole, llTop, tvCount, tvNameRole, tvNameSubRole);
    }
    // id holds the first id that was not found, for example com.ixbevia.coslove:id/ll_subRole when
    // that is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
