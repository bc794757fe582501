/*
 * Binds the shatter_ai_create_group_setting layout: a LinearLayout root with a nested LinearLayout
 * kept as btnMore, an ImageView and a RecyclerView. Both inflate overloads produce the root view
 * and pass it to bind, which checks btn_more, iv_arrow and rv_setting in that order. The private
 * constructor runs only when all three resolve, so a returned binding always holds non-null
 * children; otherwise bind throws.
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

public final class ShatterAiCreateGroupSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvSetting;

  private ShatterAiCreateGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull ImageView ivArrow, @NonNull RecyclerView rvSetting) {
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
  public static ShatterAiCreateGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiCreateGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so that inflate returns the layout root rather
    // than parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.shatter_ai_create_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiCreateGroupSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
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

      return new ShatterAiCreateGroupSettingBinding((LinearLayout) rootView, btnMore, ivArrow,
          rvSetting);
    }
    // Because id is reassigned before each lookup, the failure message names exactly the child
    // that was not found, for example iv_arrow when btn_more exists but iv_arrow does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
