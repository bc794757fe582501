/*
 * Binds the style item layout to typed fields: a ConstraintLayout root containing an inner
 * ConstraintLayout, two ImageViews, a TextView and a plain View. inflate builds the root from
 * R.layout.item_gen_style and passes it to bind. bind checks the five ids in a fixed order and
 * either builds the object or throws, naming the first id missing.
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

public final class ItemGenStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vSelectCover;

  private ItemGenStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivImage, @NonNull ImageView ivSelect,
      @NonNull TextView tvName, @NonNull View vSelectCover) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.vSelectCover = vSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_gen_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // clContent is a nested ConstraintLayout found below the root's children, so it is a
      // different view from rootView even though both share a type.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSelectCover;
      // vSelectCover is held as a plain View, so any view class under that id satisfies the
      // lookup.
      View vSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (vSelectCover == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or bind throws
      // ClassCastException after all five lookups succeed.
      return new ItemGenStyleBinding((ConstraintLayout) rootView, clContent, ivImage, ivSelect,
          tvName, vSelectCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
