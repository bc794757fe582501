/*
 * Wraps the view_muti_banner layout, exposing its root ConstraintLayout and the llContent
 * LinearLayout. inflate creates the tree and bind resolves llContent once, storing it with the
 * cast root in final fields. A layout without llContent makes bind throw a NullPointerException
 * rather than return.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ViewMutiBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private ViewMutiBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMutiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMutiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only so the root gets matching layout params. Attaching happens
    // separately below, so a null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_muti_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMutiBannerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id at R.id.llContent, so the message below carries a name
    // of the form <package>:id/llContent.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with a
      // ClassCastException.
      return new ViewMutiBannerBinding((ConstraintLayout) rootView, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
