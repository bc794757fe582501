/*
 * Gives typed access to the seven child views of the item_create_group_setting layout, under a
 * LinearLayout root: two EditTexts, an RCImageView, a nested LinearLayout and three TextViews. The
 * inflate overloads build the tree and call bind. bind resolves the ids in alphabetical order and
 * constructs the binding only after all of them are found, so every field of a returned instance
 * is set. The first id that cannot be found is reported by resource name in a
 * NullPointerException.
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

public final class ItemCreateGroupSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCallName;

  @NonNull
  public final EditText etSetting;

  @NonNull
  public final RCImageView ivAvatar;

  /**
   * A nested LinearLayout inside the root, found at ll_call_name. It is a separate object from the
   * root returned by getRoot, even though both share the same type.
   */
  @NonNull
  public final LinearLayout llCallName;

  @NonNull
  public final TextView tvCountCallName;

  @NonNull
  public final TextView tvCountSetting;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance passes through bind and its null checks.
   */
  private ItemCreateGroupSettingBinding(@NonNull LinearLayout rootView,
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
  public static ItemCreateGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-derived layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached by the inflater, and addView below performs the attach. Callers
    // passing true must therefore also pass a parent.
    View root = inflater.inflate(R.layout.item_create_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // et_call_name comes first alphabetically, so if it and any other view are missing, the
      // message names et_call_name.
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

      // tv_count_setting is checked after tv_count_call_name, so a tree lacking both reports
      // tv_count_call_name.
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

      // Reached only when all seven lookups found views. The cast requires the root given to bind
      // to be a LinearLayout.
      return new ItemCreateGroupSettingBinding((LinearLayout) rootView, etCallName, etSetting,
          ivAvatar, llCallName, tvCountCallName, tvCountSetting, tvName);
    }
    // For a tree missing only tv_name, the last check, the message reads "Missing required view
    // with ID: com.ixbevia.coslove:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
