/*
 * Binds the layout_common_loading tree to typed fields: two ConstraintLayout Groups, three image
 * views, two tip text views, and the root itself as cslRoot. Either inflate overload leads to
 * bind, which checks seven child IDs in a fixed order and builds the binding only if all of them
 * resolve. The first missing ID is reported by its resource name in a NullPointerException. The
 * fields are final, so a binding always refers to the views of one inflated tree.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root in bind, so it is the same view that getRoot() returns, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * one call here can show or hide several views together.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final ShapeableImageView loadingBg;

  @NonNull
  public final ShapeableImageView sivLoading;

  @NonNull
  public final ShapeableImageView sivSuccess;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipSuccess;

  private LayoutCommonLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull Group groupLoading, @NonNull Group groupSuccess,
      @NonNull ShapeableImageView loadingBg, @NonNull ShapeableImageView sivLoading,
      @NonNull ShapeableImageView sivSuccess, @NonNull TextView tvTip,
      @NonNull TextView tvTipSuccess) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.groupLoading = groupLoading;
    this.groupSuccess = groupSuccess;
    this.loadingBg = loadingBg;
    this.sivLoading = sivLoading;
    this.sivSuccess = sivSuccess;
    this.tvTip = tvTip;
    this.tvTipSuccess = tvTipSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the root itself. The optional
    // addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the seven lookups, so after a break it names the first absent
    // view. For example, if siv_success and tv_tip are both missing, the search stops at
    // siv_success, and tv_tip and tv_tip_success are never checked.
    missingId: {
      // The root is cast before the children are searched, so a tree with a root of another type
      // fails with ClassCastException even if all seven IDs exist.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      id = R.id.group_loading;
      // The Group type comes from the generic return of findChildViewById. A view with ID
      // group_loading but of another class throws ClassCastException at this assignment.
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ShapeableImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.siv_loading;
      ShapeableImageView sivLoading = ViewBindings.findChildViewById(rootView, id);
      if (sivLoading == null) {
        break missingId;
      }

      id = R.id.siv_success;
      ShapeableImageView sivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (sivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_success;
      TextView tvTipSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSuccess == null) {
        break missingId;
      }

      // The root is passed twice on purpose: once as rootView for getRoot() and once as cslRoot,
      // so both fields hold the same ConstraintLayout.
      return new LayoutCommonLoadingBinding((ConstraintLayout) rootView, cslRoot, groupLoading,
          groupSuccess, loadingBg, sivLoading, sivSuccess, tvTip, tvTipSuccess);
    }
    // Reached only through a break, so id is always a real ID that was just searched for and not
    // found. getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
