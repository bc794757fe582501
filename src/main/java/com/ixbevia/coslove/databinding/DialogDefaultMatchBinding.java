/*
 * Binds the dialog_default_match layout, whose ConstraintLayout root contains two nested
 * ConstraintLayouts, an ImageView, two SVGAImageView views, a TextView and a plain View. An
 * instance comes from inflate, which inflates the layout and passes its root to bind, or from bind
 * on an existing root. bind checks all seven children in declaration order and throws before
 * building anything if one is missing, so every field of an instance is set.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogDefaultMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  /**
   * Found by the descendant lookup, so clRoot is a child view and never the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final SVGAImageView svgShine;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View vPosition;

  private DialogDefaultMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivWord, @NonNull SVGAImageView svgShine,
      @NonNull SVGAImageView svgaImage, @NonNull TextView tvConfirm, @NonNull View vPosition) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.clRoot = clRoot;
    this.ivWord = ivWord;
    this.svgShine = svgShine;
    this.svgaImage = svgaImage;
    this.tvConfirm = tvConfirm;
    this.vPosition = vPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the call returns the inflated root, not parent. A supplied parent
    // still shapes the root's layout params, and the addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_default_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the first absent view. With
    // ivWord and vPosition both missing, only ivWord is named.
    missingId: {
      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.svgShine;
      SVGAImageView svgShine = ViewBindings.findChildViewById(rootView, id);
      if (svgShine == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vPosition;
      View vPosition = ViewBindings.findChildViewById(rootView, id);
      if (vPosition == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogDefaultMatchBinding((ConstraintLayout) rootView, clPanel, clRoot, ivWord,
          svgShine, svgaImage, tvConfirm, vPosition);
    }
    // getResourceName turns the numeric id into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
