/*
 * Binds the layout_dynamic_detail tree, which has a RelativeLayout root, to nine typed child
 * views. These include a nested RelativeLayout, several text views, a lock image, and the app's
 * NineImageLayout and NineImageView widgets. Either inflate overload passes the new tree to bind,
 * which looks up all nine IDs in a fixed order before calling the private constructor. A missing
 * child stops the build with a NullPointerException that names it. The resulting fields are final
 * and point into that single tree.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.NineImageLayout;
import com.ixbevia.coslove.widget.NineImageView;
import com.gcssloop.widget.RCImageView;

public final class LayoutDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  /**
   * Found by ID lookup under the root, so it is a different view from the RelativeLayout that
   * getRoot() returns, even though both have the same type.
   */
  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView dynamicTime;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final NineImageLayout nineImageLayout;

  @NonNull
  public final NineImageView nineImageView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPurview;

  private LayoutDynamicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarView, @NonNull RelativeLayout detailLayout,
      @NonNull TextView dynamicTime, @NonNull ImageView ivLock, @NonNull TextView nickname,
      @NonNull NineImageLayout nineImageLayout, @NonNull NineImageView nineImageView,
      @NonNull TextView tvDesc, @NonNull TextView tvPurview) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.detailLayout = detailLayout;
    this.dynamicTime = dynamicTime;
    this.ivLock = ivLock;
    this.nickname = nickname;
    this.nineImageLayout = nineImageLayout;
    this.nineImageView = nineImageView;
    this.tvDesc = tvDesc;
    this.tvPurview = tvPurview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. Attaching happens next, and
    // only if requested, which means attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in the order avatarView, detailLayout, dynamicTime, ivLock, nickname,
    // nineImageLayout, nineImageView, tvDesc, tvPurview. Each one sets id first, so a break
    // reports the earliest missing ID. For example, if ivLock and tvDesc are both absent, the
    // message names ivLock and the last five lookups are skipped.
    missingId: {
      id = R.id.avatarView;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.dynamicTime;
      TextView dynamicTime = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTime == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nineImageLayout;
      // The target type comes from the generic findChildViewById. If a view with this ID is not a
      // NineImageLayout, this assignment throws ClassCastException, not the NullPointerException
      // below.
      NineImageLayout nineImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (nineImageLayout == null) {
        break missingId;
      }

      id = R.id.nineImageView;
      NineImageView nineImageView = ViewBindings.findChildViewById(rootView, id);
      if (nineImageView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPurview;
      TextView tvPurview = ViewBindings.findChildViewById(rootView, id);
      if (tvPurview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The check comes only after all
      // nine children are found, so a tree that is missing a child fails with the missing-ID error
      // first.
      return new LayoutDynamicDetailBinding((RelativeLayout) rootView, avatarView, detailLayout,
          dynamicTime, ivLock, nickname, nineImageLayout, nineImageView, tvDesc, tvPurview);
    }
    // getResourceName gives the ID as package:type/entry text. The thrown message is the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
