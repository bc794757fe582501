/*
 * Holds typed references to the views of one dialog layout so callers reach them without repeated
 * lookups. Callers either hand an inflated root to bind or let inflate create that root first, and
 * both paths end in bind. Bind looks up every child id and calls the private constructor only when
 * all are found, so each final field is set once and is never null. Apart from these view
 * references the object keeps no state, and getRoot returns the very root that bind received.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogCompeleteUserInfoBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to RelativeLayout; if that root is another type
   * the cast throws ClassCastException before any object exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final CardView vCard;

  private DialogCompeleteUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivAvatar, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ImageView ivEdit, @NonNull LinearLayout llBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvTittle, @NonNull CardView vCard) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.llBar = llBar;
    this.tvConfirm = tvConfirm;
    this.tvTittle = tvTittle;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static DialogCompeleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompeleteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is always false here, so LayoutInflater uses the
    // parent only to build the root's layout params and returns the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_compelete_user_info, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompeleteUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each view is stored in id before its lookup, so when a lookup returns null and the
    // break leaves this block, id still holds the one that was missing. Lookups run in
    // alphabetical field order, so if several views are missing only the first in that order is
    // reported.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llBar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new DialogCompeleteUserInfoBinding((RelativeLayout) rootView, etInput, ivAvatar,
          ivClear, ivClose, ivEdit, llBar, tvConfirm, tvTittle, vCard);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
