/*
 * Binds the views of a confirmation dialog layout to five public fields plus a private root.
 * inflate creates the root and passes it to bind, and bind fills the fields through the private
 * constructor only after every lookup succeeds. A root missing any expected child makes bind throw
 * NullPointerException naming that child, and a root that is not a ConstraintLayout makes the
 * final cast fail. Callers get the views directly and the root through getRoot.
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

public final class DialogConfirmConsumeBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final TextView tvTittle;

  private DialogConfirmConsumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvConsume,
      @NonNull TextView tvRest, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvConsume = tvConsume;
    this.tvRest = tvRest;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the parent only shapes the root's layout
    // params, and the return stays the root.
    View root = inflater.inflate(R.layout.dialog_confirm_consume, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmConsumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a failed step leaves that id behind for the
    // error below; the first missing view in alphabetical order is the one reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConsume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tvRest;
      TextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // Only reachable once ivClose, tvConfirm, tvConsume, tvRest and tvTittle are all found.
      return new DialogConfirmConsumeBinding((ConstraintLayout) rootView, ivClose, tvConfirm,
          tvConsume, tvRest, tvTittle);
    }
    // Converts the failed int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
