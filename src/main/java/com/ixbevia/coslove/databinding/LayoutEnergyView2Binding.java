/*
 * Binds the layout_energy_view2 tree, whose root is a ConstraintLayout, to its single
 * CircularProgressBar child. Both inflate overloads end in bind, which looks up that one ID and
 * either builds the binding or throws a NullPointerException that names it.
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class LayoutEnergyView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar energyProView;

  private LayoutEnergyView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar energyProView) {
    this.rootView = rootView;
    this.energyProView = energyProView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnergyView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnergyView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout parameters without attaching it. Attaching is a
    // separate step below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_energy_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnergyView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means energyProView was not found, so the message
    // always names that ID.
    missingId: {
      id = R.id.energyProView;
      CircularProgressBar energyProView = ViewBindings.findChildViewById(rootView, id);
      if (energyProView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. A RelativeLayout-rooted tree, which
      // LayoutEnergyViewBinding accepts, throws ClassCastException here even though energyProView
      // is present.
      return new LayoutEnergyView2Binding((ConstraintLayout) rootView, energyProView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
