/*
 * Binds the item_tab_banner layout, a ConstraintLayout root with one required child, vBanner.
 * inflate builds the tree and calls bind, which looks up vBanner and either wraps the root and the
 * banner in a new binding or throws.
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

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.MutiBannerView;

public final class ItemTabBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from bind's lookup below the root; a binding is only created once this lookup has
   * succeeded.
   */
  @NonNull
  public final MutiBannerView vBanner;

  private ItemTabBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MutiBannerView vBanner) {
    this.rootView = rootView;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With the inflater's attach flag fixed to false, parent only supplies layout params; attaching
   * happens below when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block has one lookup, so a break here always carries the vBanner id.
    missingId: {
      id = R.id.vBanner;
      MutiBannerView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemTabBannerBinding((ConstraintLayout) rootView, vBanner);
    }
    // Builds the error message from the id's resource name, in the form package:id/vBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
