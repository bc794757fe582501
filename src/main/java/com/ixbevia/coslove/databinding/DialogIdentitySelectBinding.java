/*
 * Holds typed references to the views of the dialog_identity_select layout, obtained through
 * inflate (which delegates to bind) or through bind on an existing tree. bind resolves ten child
 * ids in a fixed order, stopping at the first absent one and throwing a NullPointerException with
 * its resource name. Otherwise the private constructor stores every view in a final field. The
 * root must be a RelativeLayout, and it is exposed both by getRoot and as rootLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.EdgeTransparentView;

public final class DialogIdentitySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final EdgeTransparentView edgeLayout;

  /**
   * Only looked up here. Nothing in this class sets an adapter or layout manager on it, so that is
   * left to the code using the binding.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as rootView, taken by cast in bind rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTip;

  private DialogIdentitySelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgTop,
      @NonNull LinearLayout btnAdd, @NonNull ImageView btnClose, @NonNull TextView btnEnter,
      @NonNull LinearLayout btnLayout, @NonNull ConstraintLayout dialogLayout,
      @NonNull EdgeTransparentView edgeLayout, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView title, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.btnLayout = btnLayout;
    this.dialogLayout = dialogLayout;
    this.edgeLayout = edgeLayout;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
    this.title = title;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with attachToRoot false, so root is always the layout's own
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_identity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentitySelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // recycleView is absent, the seven lookups before it have succeeded and that id is the one
    // reported.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.edgeLayout;
      EdgeTransparentView edgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (edgeLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since the child search starts beneath it. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      return new DialogIdentitySelectBinding((RelativeLayout) rootView, bgTop, btnAdd, btnClose,
          btnEnter, btnLayout, dialogLayout, edgeLayout, recycleView, rootLayout, title, titleTip);
    }
    // Turns the numeric id into its package:type/entry name for the message. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
