/*
 * Binds the join-in-group dialog layout to typed view fields. inflate builds
 * R.layout.dialog_join_in_group and passes its root to bind, which resolves five required children
 * by ID and fails with the name of the missing ID. The root must be a ConstraintLayout and is
 * returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogJoinInGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlPanel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHowToLevelUp;

  @NonNull
  public final TextView tvTittle;

  private DialogJoinInGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlPanel, @NonNull TextView tvConfirm,
      @NonNull TextView tvHowToLevelUp, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlPanel = rlPanel;
    this.tvConfirm = tvConfirm;
    this.tvHowToLevelUp = tvHowToLevelUp;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, then added through addView, so
    // a null parent with attachToParent true ends in a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_join_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinInGroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order, and the first absent child ends the sequence without looking up
    // the rest, so each call reports only one missing ID.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlPanel;
      RelativeLayout rlPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlPanel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvHowToLevelUp;
      TextView tvHowToLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToLevelUp == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout; no
      // public field holds the root, so it is reachable only through getRoot.
      return new DialogJoinInGroupBinding((ConstraintLayout) rootView, ivClose, rlPanel, tvConfirm,
          tvHowToLevelUp, tvTittle);
    }
    // The label and this local share a name, which Java allows because labels and variables live
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
