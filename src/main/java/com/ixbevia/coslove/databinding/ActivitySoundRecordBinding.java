/*
 * Gives typed access to the views of the activity_sound_record layout, rooted in a FrameLayout.
 * inflate creates the tree, and bind finds five required children by ID, among them an EditText
 * and a RecyclerView, before the private constructor stores them. A missing ID ends binding with a
 * NullPointerException naming that ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivitySoundRecordBinding implements ViewBinding {
  /**
   * bind casts the supplied root to FrameLayout, so the layout's top-level element must be a
   * FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBuild;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvRecord;

  private ActivitySoundRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBuild,
      @NonNull ConstraintLayout clBack, @NonNull EditText etName,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.btnBuild = btnBuild;
    this.clBack = clBack;
    this.etName = etName;
    this.llToolbar = llToolbar;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself. A given parent only supplies
    // LayoutParams, unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_sound_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run from btn_build to rv_record. If btn_build and clBack were found but et_name is
      // missing, id still holds R.id.et_name when the block is left.
      id = R.id.btn_build;
      TextView btnBuild = ViewBindings.findChildViewById(rootView, id);
      if (btnBuild == null) {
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
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ActivitySoundRecordBinding((FrameLayout) rootView, btnBuild, clBack, etName,
          llToolbar, rvRecord);
    }
    // The message carries the resource name rather than the integer, so the failing ID can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
