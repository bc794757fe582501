/*
 * Gives typed access to the shatter_heart_theater_top layout: a LinearLayout root that is also
 * exposed as topBar, plus two ImageViews, a nested LinearLayout and a
 * FinancialNumberMediumTextView. inflate builds the tree and passes it to bind. bind checks the
 * four descendants in order and throws on the first absent one, so the constructor only ever
 * receives non-null views.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;

public final class ShatterHeartTheaterTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView iconStone;

  @NonNull
  public final LinearLayout stoneLayout;

  /**
   * Same object as the root; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FinancialNumberMediumTextView tvTotalStone;

  private ShatterHeartTheaterTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBlack,
      @NonNull ImageView iconStone, @NonNull LinearLayout stoneLayout,
      @NonNull LinearLayout topBar, @NonNull FinancialNumberMediumTextView tvTotalStone) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.iconStone = iconStone;
    this.stoneLayout = stoneLayout;
    this.topBar = topBar;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterHeartTheaterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only lends LayoutParams, then calls addView itself
   * when asked; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ShatterHeartTheaterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_heart_theater_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast for topBar runs after btnBlack, iconStone and
   * stoneLayout are found, so a missing one of those is reported before any type mismatch.
   */
  @NonNull
  public static ShatterHeartTheaterTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.iconStone;
      ImageView iconStone = ViewBindings.findChildViewById(rootView, id);
      if (iconStone == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      LinearLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      // The root view carries the topBar id, so it is cast directly; tvTotalStone is still checked
      // after this.
      LinearLayout topBar = (LinearLayout) rootView;

      id = R.id.tvTotalStone;
      FinancialNumberMediumTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      return new ShatterHeartTheaterTopBinding((LinearLayout) rootView, btnBlack, iconStone,
          stoneLayout, topBar, tvTotalStone);
    }
    // Reached only through a break; id still names the failed lookup, and its resource name is put
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
