/*
 * Binds the seven child views of the item_ai_group_detail_setting layout, whose root is a
 * LinearLayout, to typed fields. inflate builds the tree from the layout and passes its root to
 * bind, and bind can also be used on a tree built elsewhere. bind resolves the ids in declaration
 * order, from et_call_name through tv_name, and creates the holder only if all seven are present.
 * Otherwise the first missing id is reported through a NullPointerException. getRoot hands back
 * the same LinearLayout that was bound.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemAiGroupDetailSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because this layout's root element is one, unlike the ConstraintLayout
   * roots of the other group-detail items.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCallName;

  @NonNull
  public final EditText etSetting;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final LinearLayout llCallName;

  @NonNull
  public final TextView tvCountCallName;

  @NonNull
  public final TextView tvCountSetting;

  @NonNull
  public final TextView tvName;

  private ItemAiGroupDetailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCallName, @NonNull EditText etSetting, @NonNull RCImageView ivAvatar,
      @NonNull LinearLayout llCallName, @NonNull TextView tvCountCallName,
      @NonNull TextView tvCountSetting, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etCallName = etCallName;
    this.etSetting = etSetting;
    this.ivAvatar = ivAvatar;
    this.llCallName = llCallName;
    this.tvCountCallName = tvCountCallName;
    this.tvCountSetting = tvCountSetting;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root keeps only the layout
    // params declared for it in the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the item root. With attach true it would return
    // the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_ai_group_detail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupDetailSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Order matters only for the error: if both et_call_name and et_setting were absent, only
      // et_call_name would be named.
      id = R.id.et_call_name;
      EditText etCallName = ViewBindings.findChildViewById(rootView, id);
      if (etCallName == null) {
        break missingId;
      }

      id = R.id.et_setting;
      EditText etSetting = ViewBindings.findChildViewById(rootView, id);
      if (etSetting == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_call_name;
      LinearLayout llCallName = ViewBindings.findChildViewById(rootView, id);
      if (llCallName == null) {
        break missingId;
      }

      id = R.id.tv_count_call_name;
      TextView tvCountCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCallName == null) {
        break missingId;
      }

      id = R.id.tv_count_setting;
      TextView tvCountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSetting == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so calling bind on a view whose root has another type
      // throws ClassCastException once all seven lookups have passed.
      return new ItemAiGroupDetailSettingBinding((LinearLayout) rootView, etCallName, etSetting,
          ivAvatar, llCallName, tvCountCallName, tvCountSetting, tvName);
    }
    // getResourceName can itself throw if id is unknown to the root's Resources, and that
    // exception would then replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
