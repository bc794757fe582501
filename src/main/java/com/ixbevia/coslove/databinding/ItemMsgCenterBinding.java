/*
 * Wraps the item_msg_center layout in typed fields. inflate creates the views and passes the root
 * to bind. bind looks up nine required children by ID in a fixed order and gives them to the
 * private constructor. The binding holds only these references, fixed once bind returns, and reads
 * nothing else.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * All fields are non-null. The root is a LinearLayout and is exposed only through getRoot.
 */
public final class ItemMsgCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMsgPanel;

  @NonNull
  public final ConstraintLayout clRedDot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout llJumpDetail;

  @NonNull
  public final LinearLayout llTittle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final View vRedDot;

  /**
   * Private: instances come only from bind, which has already rejected any null view.
   */
  private ItemMsgCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMsgPanel, @NonNull ConstraintLayout clRedDot,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout llJumpDetail,
      @NonNull LinearLayout llTittle, @NonNull TextView tvDesc, @NonNull TextView tvTime,
      @NonNull TextView tvTittle, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.clMsgPanel = clMsgPanel;
    this.clRedDot = clRedDot;
    this.ivIcon = ivIcon;
    this.llJumpDetail = llJumpDetail;
    this.llTittle = llTittle;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTittle = tvTittle;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that callers add to a container or use as an item view.
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root. Attaching then
    // happens separately below.
    View root = inflater.inflate(R.layout.item_msg_center, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first. On the first null result, the break leaves the block
    // with that ID still set.
    missingId: {
      id = R.id.clMsgPanel;
      // Searches descendants of the root only. A view with this ID but a different class throws
      // ClassCastException.
      ConstraintLayout clMsgPanel = ViewBindings.findChildViewById(rootView, id);
      if (clMsgPanel == null) {
        break missingId;
      }

      id = R.id.clRedDot;
      ConstraintLayout clRedDot = ViewBindings.findChildViewById(rootView, id);
      if (clRedDot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llJumpDetail;
      ConstraintLayout llJumpDetail = ViewBindings.findChildViewById(rootView, id);
      if (llJumpDetail == null) {
        break missingId;
      }

      id = R.id.llTittle;
      LinearLayout llTittle = ViewBindings.findChildViewById(rootView, id);
      if (llTittle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vRedDot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast last, so a root that is not a
      // LinearLayout throws ClassCastException only if no child was missing.
      return new ItemMsgCenterBinding((LinearLayout) rootView, clMsgPanel, clRedDot, ivIcon,
          llJumpDetail, llTittle, tvDesc, tvTime, tvTittle, vRedDot);
    }
    // Resolves the failing ID to its resource name, for example "com.ixbevia.coslove:id/vRedDot".
    // Lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception keeps every field's @NonNull promise: no binding is returned with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
