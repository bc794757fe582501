/*
 * Binds a small dialog layout with a panel, a close icon and two text views to typed fields. A
 * caller gets an instance only through inflate or bind, and bind checks each expected child and
 * builds the object only when all four exist. On any miss it throws NullPointerException naming
 * that child instead of returning a partly filled binding.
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

public final class DialogConfirmRestartRoleBinding implements ViewBinding {
  /**
   * The root view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReStart;

  private DialogConfirmRestartRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull ImageView ivClose, @NonNull TextView tvCancel,
      @NonNull TextView tvReStart) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvReStart = tvReStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmRestartRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmRestartRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps LayoutInflater from attaching, so the parent only supplies layout
    // params and the return is the root.
    View root = inflater.inflate(R.layout.dialog_confirm_restart_role, parent, false);
    // A null parent with this flag true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmRestartRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break here leaves it pointing at the first
    // missing view in alphabetical field order.
    missingId: {
      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      // Runs only when clPanel, ivClose, tvCancel and tvReStart were all found.
      return new DialogConfirmRestartRoleBinding((ConstraintLayout) rootView, clPanel, ivClose,
          tvCancel, tvReStart);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
