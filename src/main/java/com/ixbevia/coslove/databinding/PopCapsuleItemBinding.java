/*
 * Binds the pop_capsule_item layout, a RelativeLayout root with seven children: an arrow image,
 * two plain Views, an inner LinearLayout and three text views. inflate creates the tree detached,
 * optionally adds it to the given parent, then hands it to bind. bind looks up the seven children
 * in declaration order and constructs the holder only once every one is present, so each public
 * field is non-null. The first missing ID stops the search and is reported in the exception.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class PopCapsuleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrowBottom;

  /**
   * line1 and line2 are bound as plain View, so only View members are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * rootLayout is a child found by ID, not the object getRoot returns. getRoot gives the outer
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  private PopCapsuleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icArrowBottom, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvBlock, @NonNull TextView tvCopy,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.icArrowBottom = icArrowBottom;
    this.line1 = line1;
    this.line2 = line2;
    this.rootLayout = rootLayout;
    this.tvBlock = tvBlock;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCapsuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCapsuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_capsule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCapsuleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. For example, with tv_copy absent the search
    // stops there, tv_delete is never looked up, and the message names tv_copy.
    missingId: {
      id = R.id.icArrowBottom;
      ImageView icArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (icArrowBottom == null) {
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

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Nothing is built until all seven lookups succeed, so no half-filled binding is returned.
      return new PopCapsuleItemBinding((RelativeLayout) rootView, icArrowBottom, line1, line2,
          rootLayout, tvBlock, tvCopy, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
