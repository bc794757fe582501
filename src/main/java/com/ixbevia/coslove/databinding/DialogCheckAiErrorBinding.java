/*
 * Binds the dialog_check_ai_error layout: a ConstraintLayout root holding a clPanel container, an
 * ivClose ImageView and a tvReStart TextView. Both inflate overloads end in bind, which finds the
 * three children in that order. It then either constructs the binding or throws an exception
 * naming the first one missing.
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

public final class DialogCheckAiErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReStart;

  private DialogCheckAiErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull ImageView ivClose, @NonNull TextView tvReStart) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivClose = ivClose;
    this.tvReStart = tvReStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckAiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckAiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. attachToParent then triggers
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_check_ai_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckAiErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Assigning id ahead of each search lets the code after the block name the failure. With
      // clPanel found and ivClose absent, the break leaves id at R.id.ivClose.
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

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view of another type throws
      // ClassCastException.
      return new DialogCheckAiErrorBinding((ConstraintLayout) rootView, clPanel, ivClose,
          tvReStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
