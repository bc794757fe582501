/*
 * Holds typed references to the views of the dialog_intimacy_upgrade layout under a RelativeLayout
 * root. inflate builds the layout and passes its root to bind, which can also be called on an
 * existing tree. bind looks up six child ids in order and throws a NullPointerException with the
 * resource name of the first one missing. Otherwise it stores every view in final fields, plus the
 * root a second time as rootLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogIntimacyUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SVGAImageView gradeView;

  @NonNull
  public final ImageView heartView;

  @NonNull
  public final LinearLayout permissionsLayout;

  /**
   * Same object as rootView. bind takes it by casting the root, since the child search does not
   * match the root itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DialogIntimacyUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout contentLayout,
      @NonNull SVGAImageView gradeView, @NonNull ImageView heartView,
      @NonNull LinearLayout permissionsLayout, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.gradeView = gradeView;
    this.heartView = heartView;
    this.permissionsLayout = permissionsLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's own root. addView then attaches it
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_intimacy_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves it on the missing view. If gradeView is absent,
    // for example, id is R.id.gradeView after three successful lookups.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gradeView;
      SVGAImageView gradeView = ViewBindings.findChildViewById(rootView, id);
      if (gradeView == null) {
        break missingId;
      }

      id = R.id.heartView;
      ImageView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.permissionsLayout;
      LinearLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }

      // Not looked up and never null; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogIntimacyUpgradeBinding((RelativeLayout) rootView, bgView, btnClose,
          contentLayout, gradeView, heartView, permissionsLayout, rootLayout);
    }
    // Only the first missing view is reported, by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
