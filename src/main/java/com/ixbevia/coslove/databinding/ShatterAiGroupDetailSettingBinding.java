/*
 * Binds a layout made of a btnMore row, an ivArrow image and an rvSetting list under a
 * LinearLayout root. The inflate overloads inflate the layout and pass it to bind, which returns
 * an instance only after all three children are found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterAiGroupDetailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvSetting;

  private ShatterAiGroupDetailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull ImageView ivArrow,
      @NonNull RecyclerView rvSetting) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivArrow = ivArrow;
    this.rvSetting = rvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, so the root stays detached and carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; the inflater sees parent only to build layout
    // params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shatter_ai_group_detail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupDetailSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id still holds the id just searched. With iv_arrow absent, btn_more resolves, the
    // block exits before rv_setting is tried, and the exception names iv_arrow.
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every lookup
      // succeeded.
      return new ShatterAiGroupDetailSettingBinding((LinearLayout) rootView, btnMore, ivArrow,
          rvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
