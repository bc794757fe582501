/*
 * Exposes the views of the item_capsule_comment_top layout as final fields that are never null.
 * inflate creates the layout and hands the root to bind. bind looks up each child by id, stops at
 * the first one missing and throws; if none is missing it constructs the binding. rootLayout is
 * not looked up, because it is the root itself, so rootLayout and getRoot refer to the same
 * FrameLayout. theHot and theNew are typed as plain View, so a view of any class carrying those
 * ids satisfies bind.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemCapsuleCommentTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnUploadImage;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final LinearLayout createComLayout;

  @NonNull
  public final TextView editBottomCom;

  @NonNull
  public final LinearLayout editComLayout;

  @NonNull
  public final ImageView iconEditCom;

  @NonNull
  public final ImageView ivSort;

  /**
   * This is the same object as rootView. bind assigns it from the cast root instead of searching
   * for it, so a change made through either reference shows through the other.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout sortLayout;

  /**
   * Typed as View, so bind accepts any widget class under this id; callers that need a subtype
   * have to cast it themselves.
   */
  @NonNull
  public final View theHot;

  @NonNull
  public final View theNew;

  private ItemCapsuleCommentTopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnUploadImage, @NonNull RelativeLayout commentLayout,
      @NonNull TextView commentNum, @NonNull LinearLayout createComLayout,
      @NonNull TextView editBottomCom, @NonNull LinearLayout editComLayout,
      @NonNull ImageView iconEditCom, @NonNull ImageView ivSort,
      @NonNull FrameLayout rootLayout, @NonNull RelativeLayout sortLayout, @NonNull View theHot,
      @NonNull View theNew) {
    this.rootView = rootView;
    this.btnUploadImage = btnUploadImage;
    this.commentLayout = commentLayout;
    this.commentNum = commentNum;
    this.createComLayout = createComLayout;
    this.editBottomCom = editBottomCom;
    this.editComLayout = editComLayout;
    this.iconEditCom = iconEditCom;
    this.ivSort = ivSort;
    this.rootLayout = rootLayout;
    this.sortLayout = sortLayout;
    this.theHot = theHot;
    this.theNew = theNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleCommentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent's layout params here, because attach is false. Attaching is
    // then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_capsule_comment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleCommentTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first overwrites id, so a failure leaves id holding the view that was missing.
      // For instance, a layout that has btnUploadImage and commentLayout but lacks commentNum
      // exits the block with id equal to R.id.commentNum.
      id = R.id.btnUploadImage;
      ImageView btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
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

      id = R.id.editComLayout;
      LinearLayout editComLayout = ViewBindings.findChildViewById(rootView, id);
      if (editComLayout == null) {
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

      // The root is used directly as rootLayout because findChildViewById searches only the root's
      // descendants and would not return the root itself. The cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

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

      // rootView is cast a second time here; both casts yield the same reference the caller passed
      // in, which is also stored as rootLayout.
      return new ItemCapsuleCommentTopBinding((FrameLayout) rootView, btnUploadImage, commentLayout,
          commentNum, createComLayout, editBottomCom, editComLayout, iconEditCom, ivSort,
          rootLayout, sortLayout, theHot, theNew);
    }
    // Only reached by a break, so id always holds the id of a lookup that returned null. The
    // resource name makes the message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
