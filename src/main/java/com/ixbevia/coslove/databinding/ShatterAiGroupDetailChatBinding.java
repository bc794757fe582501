/*
 * Binds the shatter_ai_group_detail_chat layout, whose root is a LinearLayout, to a RecyclerView
 * and a TextView. inflate passes the inflated root to bind. bind finds both views by ID and
 * otherwise throws with the missing ID's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterAiGroupDetailChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the snake_case resource ID rv_role; the field uses its camel-case form, so a search
   * for rvRole in the layout finds nothing.
   */
  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final TextView tvPeople;

  private ShatterAiGroupDetailChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRole, @NonNull TextView tvPeople) {
    this.rootView = rootView;
    this.rvRole = rvRole;
    this.tvPeople = tvPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiGroupDetailChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiGroupDetailChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; attaching with addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_ai_group_detail_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiGroupDetailChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.rv_role;
      RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
      if (rvRole == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      // Casts to LinearLayout, unlike the other chat bindings, whose roots are RelativeLayouts; a
      // root of another type throws ClassCastException here.
      return new ShatterAiGroupDetailChatBinding((LinearLayout) rootView, rvRole, tvPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
