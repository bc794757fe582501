/*
 * Holds typed references to the views of the dialog_ai_chat_xinyu layout, so callers reach each
 * child without their own lookups. Either inflate overload inflates that layout and hands its root
 * to bind. bind looks up every required child by id and calls the private constructor only when
 * all are found; otherwise it throws, naming the first absent id. A binding therefore never holds
 * a null view, and its RelativeLayout root is reachable both through getRoot and through the
 * public rootLayout field.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.ixbevia.coslove.widget.typerwriter.TypeWriterTextView;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogAiChatXinyuBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and returned by getRoot, and it is the same object
   * as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView bgAnimView;

  @NonNull
  public final SVGAImageView bgContent;

  @NonNull
  public final SVGAImageView bottomRightSvga;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ImageView ivFirstTime;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final SourceHanSerifCNMediumTextView roleName;

  /**
   * Not looked up by id: bind casts the root itself into this field, because
   * ViewBindings.findChildViewById searches only below the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SVGAImageView svgaLoading;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final SVGAImageView titleLeftSvga;

  @NonNull
  public final SVGAImageView titleRightSvga;

  @NonNull
  public final SVGAImageView topLeftSvga;

  @NonNull
  public final TypeWriterTextView tvContent;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogAiChatXinyuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull ImageView bgAnimView,
      @NonNull SVGAImageView bgContent, @NonNull SVGAImageView bottomRightSvga,
      @NonNull ImageView btnClose, @NonNull NestedScrollView contentLayout,
      @NonNull ImageView ivFirstTime, @NonNull RelativeLayout resultLayout,
      @NonNull RCImageView roleAvatar, @NonNull SourceHanSerifCNMediumTextView roleName,
      @NonNull RelativeLayout rootLayout, @NonNull SVGAImageView svgaLoading,
      @NonNull ImageView titleIcon, @NonNull SVGAImageView titleLeftSvga,
      @NonNull SVGAImageView titleRightSvga, @NonNull SVGAImageView topLeftSvga,
      @NonNull TypeWriterTextView tvContent) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.bgAnimView = bgAnimView;
    this.bgContent = bgContent;
    this.bottomRightSvga = bottomRightSvga;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.ivFirstTime = ivFirstTime;
    this.resultLayout = resultLayout;
    this.roleAvatar = roleAvatar;
    this.roleName = roleName;
    this.rootLayout = rootLayout;
    this.svgaLoading = svgaLoading;
    this.titleIcon = titleIcon;
    this.titleLeftSvga = titleLeftSvga;
    this.titleRightSvga = titleRightSvga;
    this.topLeftSvga = topLeftSvga;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChatXinyuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params. The root is added by hand when attachToParent is true, and parent must be
   * non-null in that case because addView is called on it.
   */
  @NonNull
  public static DialogAiChatXinyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_chat_xinyu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first one findChildViewById cannot find under
   * rootView. A view with a matching id but a different class fails with a ClassCastException at
   * the assignment, not with this NullPointerException.
   */
  @NonNull
  public static DialogAiChatXinyuBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Each failed lookup leaves this labelled block with id still holding the missing view's id.
    // The block can only be left by such a break, since its last statement returns.
    missingId: {
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.bgAnimView;
      ImageView bgAnimView = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimView == null) {
        break missingId;
      }

      id = R.id.bgContent;
      SVGAImageView bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.bottomRightSvga;
      SVGAImageView bottomRightSvga = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightSvga == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivFirstTime;
      ImageView ivFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTime == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleName;
      SourceHanSerifCNMediumTextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step can never report a missing view. If
      // the root is not a RelativeLayout, a ClassCastException is thrown here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.svgaLoading;
      SVGAImageView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleLeftSvga;
      SVGAImageView titleLeftSvga = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftSvga == null) {
        break missingId;
      }

      id = R.id.titleRightSvga;
      SVGAImageView titleRightSvga = ViewBindings.findChildViewById(rootView, id);
      if (titleRightSvga == null) {
        break missingId;
      }

      id = R.id.topLeftSvga;
      SVGAImageView topLeftSvga = ViewBindings.findChildViewById(rootView, id);
      if (topLeftSvga == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TypeWriterTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all sixteen looked-up views are non-null. rootView is cast again for the
      // private root field, so rootView and rootLayout end up as one object.
      return new DialogAiChatXinyuBinding((RelativeLayout) rootView, avatarLayout, bgAnimView,
          bgContent, bottomRightSvga, btnClose, contentLayout, ivFirstTime, resultLayout,
          roleAvatar, roleName, rootLayout, svgaLoading, titleIcon, titleLeftSvga, titleRightSvga,
          topLeftSvga, tvContent);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if only
    // btnClose were absent, the message would end in id/btnClose rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here at bind time means no caller meets a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
