/*
 * Binds the shatter_ai_create_group_info layout, whose LinearLayout root contains two EditTexts
 * and a TextView, to typed public fields. Control runs from either inflate overload into bind,
 * which checks the three IDs one by one and constructs the object only after the last lookup
 * succeeds. A missing child ends in a NullPointerException naming that child, so callers can rely
 * on every field being set.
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

public final class ShatterAiCreateGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBackgroundStory;

  @NonNull
  public final EditText etInfoName;

  @NonNull
  public final TextView tvCount;

  private ShatterAiCreateGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBackgroundStory, @NonNull EditText etInfoName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etBackgroundStory = etBackgroundStory;
    this.etInfoName = etInfoName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiCreateGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout parameters and unattached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiCreateGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_ai_create_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiCreateGroupInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_background_story;
      EditText etBackgroundStory = ViewBindings.findChildViewById(rootView, id);
      if (etBackgroundStory == null) {
        break missingId;
      }

      id = R.id.et_info_name;
      EditText etInfoName = ViewBindings.findChildViewById(rootView, id);
      if (etInfoName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of any other view type throws
      // ClassCastException here even after all three children were found.
      return new ShatterAiCreateGroupInfoBinding((LinearLayout) rootView, etBackgroundStory,
          etInfoName, tvCount);
    }
    // getResourceName turns the integer held in id into the full package:type/entry name, so the
    // exception message names the child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
