/*
 * Provides typed access to the six required children of the item_inspiration layout, rooted in a
 * RelativeLayout. The path runs from inflate, which builds the tree, to bind, which looks each
 * child up by id in a fixed order and constructs the binding only when none is missing. Among the
 * children are a NestedScrollView and a LightingAnimationView, held with their own types so
 * callers need no casts. A missing child makes bind throw with that child's resource name instead
 * of returning a partial binding.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LightingAnimationView;

public final class ItemInspirationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final View holderView;

  @NonNull
  public final TextView inspirationText;

  @NonNull
  public final LightingAnimationView lightingView;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView textLayout;

  private ItemInspirationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnEdit,
      @NonNull View holderView, @NonNull TextView inspirationText,
      @NonNull LightingAnimationView lightingView, @NonNull View line,
      @NonNull NestedScrollView textLayout) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.holderView = holderView;
    this.inspirationText = inspirationText;
    this.lightingView = lightingView;
    this.line = line;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes turn into matching LayoutParams.
    // Passing false means inflate returns the item root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_inspiration, parent, false);
    // Attaching requires a non-null parent, since the next line calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is btnEdit, holderView, inspirationText, lightingView, line, textLayout.
    // Leaving the block early skips all later checks.
    missingId: {
      id = R.id.btnEdit;
      // findChildViewById looks through the children of rootView and their descendants, so only
      // views inside the item satisfy these lookups.
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.holderView;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.inspirationText;
      TextView inspirationText = ViewBindings.findChildViewById(rootView, id);
      if (inspirationText == null) {
        break missingId;
      }

      id = R.id.lightingView;
      LightingAnimationView lightingView = ViewBindings.findChildViewById(rootView, id);
      if (lightingView == null) {
        break missingId;
      }

      id = R.id.line;
      // line and holderView are held as plain View, so only View methods are available on them
      // without a cast.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NestedScrollView textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The layout's root must stay a RelativeLayout for this cast to succeed.
      return new ItemInspirationBinding((RelativeLayout) rootView, btnEdit, holderView,
          inspirationText, lightingView, line, textLayout);
    }
    // Example: if lightingView is absent, id equals R.id.lightingView at the break, and the
    // message ends with its package:id/lightingView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
