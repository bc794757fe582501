/*
 * Gives typed access to the views of the activity_sound_upload layout, whose top element is a
 * LinearLayout. inflate builds the view tree and passes its root to bind. bind resolves the eight
 * child ids in order and throws at the first absent one; otherwise it constructs the binding with
 * every field set. The fields are final, so one binding always refers to the same view instances.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivitySoundUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuild;

  @NonNull
  public final ImageView btnUpload;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ActivitySoundUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuild,
      @NonNull ImageView btnUpload, @NonNull ConstraintLayout clBack, @NonNull EditText etName,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvRecord, @NonNull TextView tvTip,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.btnBuild = btnBuild;
    this.btnUpload = btnUpload;
    this.clBack = clBack;
    this.etName = etName;
    this.llToolbar = llToolbar;
    this.rvRecord = rvRecord;
    this.tvTip = tvTip;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the returned root is left without a parent.
   */
  @NonNull
  public static ActivitySoundUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply LayoutParams while
    // still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_sound_upload, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported: with both et_name and tv_tip absent, the checks
   * stop at et_name, so only that name appears in the message.
   */
  @NonNull
  public static ActivitySoundUploadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_build;
      TextView btnBuild = ViewBindings.findChildViewById(rootView, id);
      if (btnBuild == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ImageView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_record;
      // Typed as RecyclerView, so the layout element under rv_record must be a RecyclerView or a
      // subclass, or this assignment throws ClassCastException.
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The child lookups never check the root's own type, so a root that is not a LinearLayout
      // fails only at this cast.
      return new ActivitySoundUploadBinding((LinearLayout) rootView, btnBuild, btnUpload, clBack,
          etName, llToolbar, rvRecord, tvTip, tvUpload);
    }
    // Converts the numeric id into its resource name, so the exception names a layout id instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
