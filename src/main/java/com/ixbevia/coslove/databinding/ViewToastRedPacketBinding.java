/*
 * Binds the red-packet toast layout: a `ConstraintLayout` root holding a `LinearLayout` and a
 * `TextView`. `inflate` loads the layout and passes the root to `bind`, which looks up both
 * children and returns a holder, or throws naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ViewToastRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the resource id `ll_bg`, not by the field name, so search the layout for `ll_bg` when
   * tracing it.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvDesc;

  private ViewToastRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBg, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. `addView` below needs a non-null parent when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.view_toast_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // If `ll_bg` is missing, the exception names it and `tv_desc` is never checked.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // `rootView` must be a `ConstraintLayout`, or this cast throws `ClassCastException`.
      return new ViewToastRedPacketBinding((ConstraintLayout) rootView, llBg, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
