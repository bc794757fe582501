/*
 * Binds the dialog_create_factory layout to typed fields. The inflate overloads build the view
 * tree and hand it to bind, which resolves nine required child ids in a fixed order and wraps them
 * together with the root. Unlike the role-list bindings, no field here aliases the root, so the
 * root is reached only through getRoot. An absent id aborts binding with an exception that names
 * it, and a root that is not a ConstraintLayout fails the cast made when the binding is
 * constructed.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;

public final class DialogCreateFactoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCreateAIGroup;

  @NonNull
  public final ImageView ivCreateAIRole;

  @NonNull
  public final ImageView ivCreateStory;

  @NonNull
  public final ImageView ivCreateTheater;

  @NonNull
  public final LinearLayout llAICreate;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final ImageView tvTittle1;

  private DialogCreateFactoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalShapeBlurView clBlurBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCreateAIGroup, @NonNull ImageView ivCreateAIRole,
      @NonNull ImageView ivCreateStory, @NonNull ImageView ivCreateTheater,
      @NonNull LinearLayout llAICreate, @NonNull LinearLayout llGuide,
      @NonNull ImageView tvTittle1) {
    this.rootView = rootView;
    this.clBlurBg = clBlurBg;
    this.ivClose = ivClose;
    this.ivCreateAIGroup = ivCreateAIGroup;
    this.ivCreateAIRole = ivCreateAIRole;
    this.ivCreateStory = ivCreateStory;
    this.ivCreateTheater = ivCreateTheater;
    this.llAICreate = llAICreate;
    this.llGuide = llGuide;
    this.tvTittle1 = tvTittle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to be resolved against
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done below, and when
    // attachToParent is true it must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_create_factory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFactoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // The first id that is not found ends the sequence, so the error names the earliest missing
    // view in this order, starting with clBlurBg.
    missingId: {
      id = R.id.clBlurBg;
      // findChildViewById is generic, so the result is cast on assignment; a view with this id but
      // of another class throws ClassCastException here rather than taking the missing-id path.
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCreateAIGroup;
      ImageView ivCreateAIGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAIGroup == null) {
        break missingId;
      }

      id = R.id.ivCreateAIRole;
      ImageView ivCreateAIRole = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAIRole == null) {
        break missingId;
      }

      id = R.id.ivCreateStory;
      ImageView ivCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateStory == null) {
        break missingId;
      }

      id = R.id.ivCreateTheater;
      ImageView ivCreateTheater = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTheater == null) {
        break missingId;
      }

      id = R.id.llAICreate;
      LinearLayout llAICreate = ViewBindings.findChildViewById(rootView, id);
      if (llAICreate == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.tvTittle1;
      // The view with id tvTittle1 must be an ImageView for this assignment to succeed, even
      // though most fields of that type use an iv prefix.
      ImageView tvTittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle1 == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a non-ConstraintLayout root then throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new DialogCreateFactoryBinding((ConstraintLayout) rootView, clBlurBg, ivClose,
          ivCreateAIGroup, ivCreateAIRole, ivCreateStory, ivCreateTheater, llAICreate, llGuide,
          tvTittle1);
    }
    // Resolves the int id left by the break into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
