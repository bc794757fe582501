/*
 * Gives typed access to the two text inputs and two labels of one inflated layout. Both inflate
 * overloads end in bind, and bind resolves every child before the constructor runs, so an instance
 * never holds a null view.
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

public final class ShatterAiGroupDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBackgroundStory;

  @NonNull
  public final EditText etInfoName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDesc;

  private ShatterAiGroupDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBackgroundStory, @NonNull EditText etInfoName, @NonNull TextView tvCount,
      @NonNull TextView tvCountDesc) {
    this.rootView = rootView;
    this.etBackgroundStory = etBackgroundStory;
    this.etInfoName = etInfoName;
    this.tvCount = tvCount;
    this.tvCountDesc = tvCountDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here
    // and the addView below does the attaching; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shatter_ai_group_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first view not
    // found. For example, if et_info_name is absent, the last two lookups are skipped and the
    // error names that id.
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

      id = R.id.tv_count_desc;
      TextView tvCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDesc == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // all four children were found.
      return new ShatterAiGroupDetailInfoBinding((LinearLayout) rootView, etBackgroundStory,
          etInfoName, tvCount, tvCountDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
