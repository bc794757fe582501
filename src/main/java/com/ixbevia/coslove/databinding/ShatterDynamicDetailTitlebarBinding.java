/*
 * Inflates or wraps the shatter_dynamic_detail_titlebar layout and binds its FrameLayout root to
 * three child views: a TextView, an ImageView and a RelativeLayout. The inflate paths end in bind,
 * which finds all three by id in order, or throws with the name of the first one that is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterDynamicDetailTitlebarBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to FrameLayout; another root type throws there.
   */
  private final FrameLayout rootView;

  public final TextView barTitle;

  public final ImageView btnBlack;

  public final RelativeLayout titleBar;

  private ShatterDynamicDetailTitlebarBinding(FrameLayout rootView, TextView barTitle,
      ImageView btnBlack, RelativeLayout titleBar) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.btnBlack = btnBlack;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterDynamicDetailTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is left detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterDynamicDetailTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_dynamic_detail_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterDynamicDetailTitlebarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is barTitle, btnBlack, titleBar; with btnBlack missing, id stays R.id.btnBlack and
    // titleBar is never searched.
    missingId: {
      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached once all three lookups are non-null, so every public field is set.
      return new ShatterDynamicDetailTitlebarBinding((FrameLayout) rootView, barTitle, btnBlack,
          titleBar);
    }
    // Converts the id left by the break into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
