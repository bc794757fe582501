/*
 * Binds a layout whose ConstraintLayout root holds one ExpandableTextView from an external
 * expandable-text library, reached as vExpandText. Both inflate overloads inflate the layout and
 * hand it to bind, which builds an instance only once that child is found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixbevia.coslove.R;

public final class ShatterAiTheaterBriefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableTextView vExpandText;

  private ShatterAiTheaterBriefBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableTextView vExpandText) {
    this.rootView = rootView;
    this.vExpandText = vExpandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiTheaterBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiTheaterBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_theater_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiTheaterBriefBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No binding is built if vExpandText is absent or the root is not a ConstraintLayout. The
      // first case throws a NullPointerException naming the id; the second throws a
      // ClassCastException at the cast below.
      id = R.id.vExpandText;
      ExpandableTextView vExpandText = ViewBindings.findChildViewById(rootView, id);
      if (vExpandText == null) {
        break missingId;
      }

      return new ShatterAiTheaterBriefBinding((ConstraintLayout) rootView, vExpandText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
