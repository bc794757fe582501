/*
 * Binds the child tab item layout, a ConstraintLayout root holding one TextView under
 * tvChildTabName. inflate creates the root from R.layout.item_foun_child_tab and passes it to
 * bind. bind either wraps root and text view together or throws a NullPointerException naming
 * tvChildTabName.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemFounChildTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChildTabName;

  private ItemFounChildTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChildTabName) {
    this.rootView = rootView;
    this.tvChildTabName = tvChildTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFounChildTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until a host adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFounChildTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_foun_child_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFounChildTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.tvChildTabName;
      TextView tvChildTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTabName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or bind throws
      // ClassCastException.
      return new ItemFounChildTabBinding((ConstraintLayout) rootView, tvChildTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
