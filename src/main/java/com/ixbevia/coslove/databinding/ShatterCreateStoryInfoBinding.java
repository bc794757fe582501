/*
 * Inflates or wraps the shatter_create_story_info layout, holding its LinearLayout root and nine
 * child views: a LinearLayout, three EditText fields, two RCImageView views and three TextView
 * views. inflate delegates to bind, which resolves the nine ids in a fixed order and creates the
 * binding only when every one is found. A missing view stops the search at once and raises a
 * NullPointerException carrying that view's resource name.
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

public final class ShatterCreateStoryInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to LinearLayout, so the layout root must be one.
   */
  private final LinearLayout rootView;

  public final LinearLayout btnCover;

  /**
   * Views are held by reference; text typed into these EditText views is read from them, not
   * copied here.
   */
  public final EditText etCallName;

  public final EditText etDesc;

  public final EditText etTitle;

  public final RCImageView ivCover;

  public final RCImageView ivUserAvatar;

  public final TextView tvCountCallName;

  public final TextView tvCountTitle;

  public final TextView tvCoverTip;

  private ShatterCreateStoryInfoBinding(LinearLayout rootView, LinearLayout btnCover,
      EditText etCallName, EditText etDesc, EditText etTitle, RCImageView ivCover,
      RCImageView ivUserAvatar, TextView tvCountCallName, TextView tvCountTitle,
      TextView tvCoverTip) {
    this.rootView = rootView;
    this.btnCover = btnCover;
    this.etCallName = etCallName;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCountCallName = tvCountCallName;
    this.tvCountTitle = tvCountTitle;
    this.tvCoverTip = tvCoverTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateStoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so the root receives no parent-based layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateStoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does, and calling with attachToParent true and
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.shatter_create_story_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateStoryInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks follow field order, e.g. with et_title absent, btn_cover, et_call_name and et_desc
    // are found, then the break leaves id at R.id.et_title and the later six are never looked up.
    missingId: {
      id = R.id.btn_cover;
      LinearLayout btnCover = ViewBindings.findChildViewById(rootView, id);
      if (btnCover == null) {
        break missingId;
      }

      id = R.id.et_call_name;
      EditText etCallName = ViewBindings.findChildViewById(rootView, id);
      if (etCallName == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // Lookup is generic, so the declared RCImageView type is the target; a different view type
      // under this id would fail on assignment.
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count_call_name;
      TextView tvCountCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCallName == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_cover_tip;
      TextView tvCoverTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTip == null) {
        break missingId;
      }

      return new ShatterCreateStoryInfoBinding((LinearLayout) rootView, btnCover, etCallName, etDesc,
          etTitle, ivCover, ivUserAvatar, tvCountCallName, tvCountTitle, tvCoverTip);
    }
    // Turns the int id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
