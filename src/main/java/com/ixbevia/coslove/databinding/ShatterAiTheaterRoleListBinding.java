/*
 * Binds the shatter_ai_theater_role_list layout, exposing its RecyclerView rcy and its tvTittle
 * text view under a ConstraintLayout root. inflate creates the layout and passes it to bind, which
 * resolves both ids and either returns a binding with both fields set or throws, naming the first
 * id it could not find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterAiTheaterRoleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvTittle;

  private ShatterAiTheaterRoleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcy, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.rcy = rcy;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiTheaterRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiTheaterRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the explicit addView below attaches the root
    // when requested, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_theater_role_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiTheaterRoleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new ShatterAiTheaterRoleListBinding((ConstraintLayout) rootView, rcy, tvTittle);
    }
    // getResourceName turns the integer id left by the failed lookup into its package:type/entry
    // name, so the message names rcy or tvTittle instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
