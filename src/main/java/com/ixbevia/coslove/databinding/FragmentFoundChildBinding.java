/*
 * Binds fragment_found_child by finding a RecyclerView, a SmartRefreshLayout and a StateView under
 * a ConstraintLayout root and storing them in final fields. Both inflate overloads delegate to
 * bind, which verifies each ID in turn and throws on the first one that is absent. As a result, an
 * instance exists only when all three views are present.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFoundChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateView;

  private FragmentFoundChildBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcy,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.rcy = rcy;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies only layout parameters. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_found_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundChildBinding bind(@NonNull View rootView) {
    // The first absent view breaks out to the missing-view error below.
    int id;
    missingId: {
      // Lookups run in the order rcy, smartRefreshLayout, stateView, and that order fixes which ID
      // the error reports when more than one is absent.
      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top-level view.
      return new FragmentFoundChildBinding((ConstraintLayout) rootView, rcy, smartRefreshLayout,
          stateView);
    }
    // Example: with rcy present and smartRefreshLayout missing, id holds R.id.smartRefreshLayout,
    // so stateView is never looked up and the message names smartRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
