/*
 * Binds the item_theater_choice layout, a LinearLayout root with three required children: a
 * LinearLayout, a plain TextView and a FinancialNumberMediumTextView. Both inflate overloads build
 * the view tree and delegate to bind. bind looks the children up in a fixed order, and the first
 * one not found ends the search with a NullPointerException naming it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;

public final class ItemTheaterChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three child fields are set only after their lookups in bind succeed, so none is null in a
   * built instance.
   */
  @NonNull
  public final LinearLayout llLockShow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FinancialNumberMediumTextView tvUnlockStone;

  private ItemTheaterChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLockShow, @NonNull TextView tvContent,
      @NonNull FinancialNumberMediumTextView tvUnlockStone) {
    this.rootView = rootView;
    this.llLockShow = llLockShow;
    this.tvContent = tvContent;
    this.tvUnlockStone = tvUnlockStone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheaterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params; attaching is done afterwards and
   * fails with a NullPointerException if attachToParent is true while parent is null.
   */
  @NonNull
  public static ItemTheaterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theater_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as llLockShow, tvContent, then tvUnlockStone; for example, if llLockShow and
   * tvUnlockStone are both absent, only llLockShow is reported, because the search stops at the
   * first miss.
   */
  @NonNull
  public static ItemTheaterChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llLockShow;
      LinearLayout llLockShow = ViewBindings.findChildViewById(rootView, id);
      if (llLockShow == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUnlockStone;
      FinancialNumberMediumTextView tvUnlockStone = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockStone == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemTheaterChoiceBinding((LinearLayout) rootView, llLockShow, tvContent,
          tvUnlockStone);
    }
    // Converts the failing id into its resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
