/*
 * Wraps the item_create_group_information layout, a RelativeLayout holding an avatar, an editable
 * setting field, a role name and a setting count. Inflation always goes through the three-argument
 * inflate, which inflates detached, attaches only on request, and then binds. bind resolves four
 * children in fixed order and returns the holder only when every one is present; otherwise it
 * throws with the name of the missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCreateGroupInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final EditText editSetting;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView settingNum;

  private ItemCreateGroupInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarView, @NonNull EditText editSetting,
      @NonNull TextView roleName, @NonNull TextView settingNum) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.editSetting = editSetting;
    this.roleName = roleName;
    this.settingNum = settingNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_group_information, parent, false);
    // The parent only lends layout params during inflation; joining it happens here and requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order avatarView, editSetting, roleName, settingNum; a missing earlier view
      // hides any later gaps, because only one id is reported.
      id = R.id.avatarView;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.editSetting;
      // editSetting is bound as an EditText, so a view with this id must be an EditText or a
      // subclass of it.
      EditText editSetting = ViewBindings.findChildViewById(rootView, id);
      if (editSetting == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.settingNum;
      TextView settingNum = ViewBindings.findChildViewById(rootView, id);
      if (settingNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all four lookups; a root of another type
      // throws ClassCastException here.
      return new ItemCreateGroupInformationBinding((RelativeLayout) rootView, avatarView,
          editSetting, roleName, settingNum);
    }
    // The message carries the full resource name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
