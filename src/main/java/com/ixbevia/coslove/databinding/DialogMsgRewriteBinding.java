/*
 * Binds the views of the dialog_msg_rewrite layout to typed fields, so callers reach them without
 * their own findViewById calls. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each required child by id in a fixed order, then either builds the binding
 * or throws, naming the first id it could not find. The root must be a ConstraintLayout, and it
 * also serves as clBg.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LightingAnimationView;

public final class DialogMsgRewriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clBg.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * bind does not look this up as a child; it casts the root view itself into this field, so it is
   * always the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditByYourself;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llShine;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final LightingAnimationView shineView2;

  @NonNull
  public final LightingAnimationView shineView3;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogMsgRewriteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivEditByYourself, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llShine, @NonNull RecyclerView rcy,
      @NonNull LightingAnimationView shineView2, @NonNull LightingAnimationView shineView3,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clBg = clBg;
    this.ivClose = ivClose;
    this.ivEditByYourself = ivEditByYourself;
    this.line1 = line1;
    this.line2 = line2;
    this.llShine = llShine;
    this.rcy = rcy;
    this.shineView2 = shineView2;
    this.shineView3 = shineView3;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left unattached and no parent supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always receives the layout's
    // own root rather than the parent, while the parent can still supply layout params. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_msg_rewrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgRewriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on any break it still holds the id that failed; lookups run
    // in declaration order and the first missing view stops the search.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEditByYourself;
      ImageView ivEditByYourself = ViewBindings.findChildViewById(rootView, id);
      if (ivEditByYourself == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llShine;
      LinearLayout llShine = ViewBindings.findChildViewById(rootView, id);
      if (llShine == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.shineView2;
      LightingAnimationView shineView2 = ViewBindings.findChildViewById(rootView, id);
      if (shineView2 == null) {
        break missingId;
      }

      id = R.id.shineView3;
      LightingAnimationView shineView3 = ViewBindings.findChildViewById(rootView, id);
      if (shineView3 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogMsgRewriteBinding((ConstraintLayout) rootView, btnCancel, clBg, ivClose,
          ivEditByYourself, line1, line2, llShine, rcy, shineView2, shineView3, tvConfirm);
    }
    // Example: if btnCancel and ivClose are found but ivEditByYourself is not, id is
    // R.id.ivEditByYourself here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
