/*
 * Binds the fragment_theater_operation layout, whose root is a RelativeLayout. inflate loads it,
 * and bind looks up the one required child, operateStateLayout. bind stores that child with the
 * root in a new instance for callers to use.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentTheaterOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout operateStateLayout;

  private FragmentTheaterOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout operateStateLayout) {
    this.rootView = rootView;
    this.operateStateLayout = operateStateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. Attaching
    // happens separately below when it is requested.
    View root = inflater.inflate(R.layout.fragment_theater_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operateStateLayout;
      FrameLayout operateStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateStateLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other class throws
      // ClassCastException.
      return new FragmentTheaterOperationBinding((RelativeLayout) rootView, operateStateLayout);
    }
    // This line runs only when operateStateLayout is absent below rootView. The exception message
    // carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
