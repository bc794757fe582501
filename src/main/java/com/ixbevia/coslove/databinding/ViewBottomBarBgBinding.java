/*
 * Wraps the view_bottom_bar_bg layout and exposes its ConstraintLayout root twice, as getRoot and
 * as clRoot, together with the ivBarBg image. bind needs only one lookup, for ivBarBg, and throws
 * with that ID's resource name if it is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ViewBottomBarBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBarBg;

  private ViewBottomBarBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBarBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBarBg = ivBarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBarBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBarBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and then adds the root by hand, so a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_bottom_bar_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBarBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clRoot, so this cast throws ClassCastException before any lookup if
      // the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivBarBg;
      ImageView ivBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBarBg == null) {
        break missingId;
      }

      return new ViewBottomBarBgBinding((ConstraintLayout) rootView, clRoot, ivBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
