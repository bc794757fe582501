/*
 * Gives typed access to one inflated layout under a RelativeLayout root. It holds the
 * btnUploadImage, iconEditCom and ivSort images, the commentNum and editBottomCom labels, the
 * createComLayout and sortLayout containers, and two plain views, theHot and theNew. Instances
 * come only through bind, reached directly or from either inflate overload. bind searches the nine
 * children in a fixed order and stops at the first one absent.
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

public final class ShatterAiTheaterCommentControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnUploadImage;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final LinearLayout createComLayout;

  @NonNull
  public final TextView editBottomCom;

  @NonNull
  public final ImageView iconEditCom;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RelativeLayout sortLayout;

  /**
   * theHot and theNew are typed as plain View, so any widget under these ids satisfies bind. Only
   * absence, never a type mismatch, fails their lookups, and callers need a cast to use anything
   * beyond View methods.
   */
  @NonNull
  public final View theHot;

  @NonNull
  public final View theNew;

  private ShatterAiTheaterCommentControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnUploadImage, @NonNull TextView commentNum,
      @NonNull LinearLayout createComLayout, @NonNull TextView editBottomCom,
      @NonNull ImageView iconEditCom, @NonNull ImageView ivSort,
      @NonNull RelativeLayout sortLayout, @NonNull View theHot, @NonNull View theNew) {
    this.rootView = rootView;
    this.btnUploadImage = btnUploadImage;
    this.commentNum = commentNum;
    this.createComLayout = createComLayout;
    this.editBottomCom = editBottomCom;
    this.iconEditCom = iconEditCom;
    this.ivSort = ivSort;
    this.sortLayout = sortLayout;
    this.theHot = theHot;
    this.theNew = theNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiTheaterCommentControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiTheaterCommentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when requested. So attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.shatter_ai_theater_comment_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiTheaterCommentControlBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id at the view that failed. For example, with sortLayout missing, the first
    // six lookups resolve, theHot and theNew are never searched, and the exception names
    // sortLayout.
    missingId: {
      id = R.id.btnUploadImage;
      ImageView btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.commentNum;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.createComLayout;
      LinearLayout createComLayout = ViewBindings.findChildViewById(rootView, id);
      if (createComLayout == null) {
        break missingId;
      }

      id = R.id.editBottomCom;
      TextView editBottomCom = ViewBindings.findChildViewById(rootView, id);
      if (editBottomCom == null) {
        break missingId;
      }

      id = R.id.iconEditCom;
      ImageView iconEditCom = ViewBindings.findChildViewById(rootView, id);
      if (iconEditCom == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      RelativeLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.theHot;
      View theHot = ViewBindings.findChildViewById(rootView, id);
      if (theHot == null) {
        break missingId;
      }

      id = R.id.theNew;
      View theNew = ViewBindings.findChildViewById(rootView, id);
      if (theNew == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all nine
      // lookups have succeeded.
      return new ShatterAiTheaterCommentControlBinding((RelativeLayout) rootView, btnUploadImage,
          commentNum, createComLayout, editBottomCom, iconEditCom, ivSort, sortLayout, theHot,
          theNew);
    }
    // getResourceName converts the id to package:type/name form, so the message says which child
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
