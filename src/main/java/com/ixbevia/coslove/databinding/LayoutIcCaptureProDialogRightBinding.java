/*
 * Binds the right-hand capture pro dialog item layout and gives typed access to thirteen children
 * found by id and to the RelativeLayout root. The children are image views, an SVGAImageView, text
 * views, a LinearLayout and a nested RelativeLayout. The inflate overloads create the view tree
 * and pass it to bind. bind resolves each id in a fixed sequence and constructs the binding only
 * if all are present; otherwise it throws NullPointerException with the first missing id's
 * resource name. rootLayout is not a separate child but the root view itself, so it and getRoot
 * return the same object.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutIcCaptureProDialogRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageLock;

  @NonNull
  public final SVGAImageView ivStar;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleLine;

  @NonNull
  public final ImageView ivTitleLock;

  /**
   * bind fills this field by casting the root, not by an id lookup, so it is identical to
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is looked up by id like the other children; the left-hand binding has no counterpart for
   * it.
   */
  @NonNull
  public final RelativeLayout starLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final LinearLayout tvProLayout;

  @NonNull
  public final TextView tvProTotal;

  private LayoutIcCaptureProDialogRightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView ivBgImage,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageLock, @NonNull SVGAImageView ivStar,
      @NonNull ImageView ivTitle, @NonNull ImageView ivTitleLine, @NonNull ImageView ivTitleLock,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout starLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvPro, @NonNull LinearLayout tvProLayout,
      @NonNull TextView tvProTotal) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivBgImage = ivBgImage;
    this.ivImage = ivImage;
    this.ivImageLock = ivImageLock;
    this.ivStar = ivStar;
    this.ivTitle = ivTitle;
    this.ivTitleLine = ivTitleLine;
    this.ivTitleLock = ivTitleLock;
    this.rootLayout = rootLayout;
    this.starLayout = starLayout;
    this.tvDesc = tvDesc;
    this.tvPro = tvPro;
    this.tvProLayout = tvProLayout;
    this.tvProTotal = tvProTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIcCaptureProDialogRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIcCaptureProDialogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only informs layout params, and attachment is done by the branch
    // below.
    View root = inflater.inflate(R.layout.layout_ic_capture_pro_dialog_right, parent, false);
    if (attachToParent) {
      // This runs only for attachToParent true, and a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIcCaptureProDialogRightBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow this order, so with ivTitle and starLayout both missing the error names
      // ivTitle.
      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivBgImage;
      ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageLock;
      ImageView ivImageLock = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLock == null) {
        break missingId;
      }

      id = R.id.ivStar;
      // The result takes the declared type, so a view with this id that is not an SVGAImageView
      // throws ClassCastException on this assignment.
      SVGAImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivTitleLine;
      ImageView ivTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLine == null) {
        break missingId;
      }

      id = R.id.ivTitleLock;
      ImageView ivTitleLock = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLock == null) {
        break missingId;
      }

      // The root doubles as rootLayout with no lookup and no change to id. A root that is not a
      // RelativeLayout fails here with ClassCastException, before starLayout and the four views
      // after it are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.starLayout;
      RelativeLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvProLayout;
      LinearLayout tvProLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvProLayout == null) {
        break missingId;
      }

      id = R.id.tvProTotal;
      TextView tvProTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProTotal == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and rootLayout.
      return new LayoutIcCaptureProDialogRightBinding((RelativeLayout) rootView, itemLayout,
          ivBgImage, ivImage, ivImageLock, ivStar, ivTitle, ivTitleLine, ivTitleLock, rootLayout,
          starLayout, tvDesc, tvPro, tvProLayout, tvProTotal);
    }
    // id holds the id of the failed lookup, and getResourceName formats it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
