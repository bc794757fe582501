/*
 * Gives typed access to the image view and three text views of the layout_common_error tree, whose
 * root is a LinearLayout. Inflating through either inflate overload, or passing an existing tree
 * to bind, both lead to the same ID lookups in bind. The private constructor stores the four found
 * views and the root, and none of them can change after that.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutCommonErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView sivNeterror;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView sivNeterror, @NonNull TextView tvReload,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sivNeterror = sivNeterror;
    this.tvReload = tvReload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off during inflation and done by hand afterwards, so the root is
    // returned as the result either way. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are checked in this order: siv_neterror, tv_reload, tv_subtitle, tv_title. The first one
    // that cannot be found stops the search, and id still holds it. If both tv_reload and tv_title
    // are missing, only tv_reload is reported.
    missingId: {
      id = R.id.siv_neterror;
      // findChildViewById is generic, so the declared type sets the cast. A view with this ID but
      // a different class throws ClassCastException here instead of the NullPointerException
      // below.
      ShapeableImageView sivNeterror = ViewBindings.findChildViewById(rootView, id);
      if (sivNeterror == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonErrorBinding((LinearLayout) rootView, sivNeterror, tvReload,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error message
    // shows which view is missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
