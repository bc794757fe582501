/*
 * Binds the layout_energy_view tree, whose root is a RelativeLayout, to its one
 * CircularProgressBar child, using the same energyProView ID as LayoutEnergyView2Binding.
 * Inflating through either overload or calling bind directly both end in a single ID lookup,
 * followed by the private constructor.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class LayoutEnergyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar energyProView;

  private LayoutEnergyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar energyProView) {
    this.rootView = rootView;
    this.energyProView = energyProView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnergyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnergyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself. addView below attaches it only
    // on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_energy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnergyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This block holds only one lookup, so any break reports energyProView.
    missingId: {
      id = R.id.energyProView;
      CircularProgressBar energyProView = ViewBindings.findChildViewById(rootView, id);
      if (energyProView == null) {
        break missingId;
      }

      // Only the root type separates this class from LayoutEnergyView2Binding. A
      // ConstraintLayout-rooted tree passed here throws ClassCastException even though the child
      // is found.
      return new LayoutEnergyViewBinding((RelativeLayout) rootView, energyProView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
