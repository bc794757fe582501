/*
 * Gives typed access to the views of the dialog_unlock_role layout under a ConstraintLayout root.
 * Both inflate overloads inflate that layout and pass its root to bind, which resolves seven child
 * views by id and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogUnlockRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by findChildViewById, which skips the root, so this is a descendant distinct from
   * rootView, unlike clRoot in DialogTestCanvasToVideoBinding.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConfirm;

  private DialogUnlockRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose, @NonNull ImageView ivRole,
      @NonNull ImageView ivUnlock, @NonNull LinearLayout llConfirm, @NonNull TextView title,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.ivRole = ivRole;
    this.ivUnlock = ivUnlock;
    this.llConfirm = llConfirm;
    this.title = title;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_unlock_role, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order with id set first. If title is missing, clRoot through llConfirm
    // pass, tvConfirm is never searched, and the error names title.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, else it throws ClassCastException.
      return new DialogUnlockRoleBinding((ConstraintLayout) rootView, clRoot, ivClose, ivRole,
          ivUnlock, llConfirm, title, tvConfirm);
    }
    // Reached only by a break; getResourceName gives the missing id's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
