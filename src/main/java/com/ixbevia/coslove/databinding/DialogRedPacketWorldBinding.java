/*
 * Binds the views of the dialog_red_packet_world layout, whose root is a ConstraintLayout, to
 * typed final fields, including three tabs that are each made of a container, an image and a text
 * view, plus a ViewPager. Both inflate overloads inflate the layout and hand its root to bind.
 * bind resolves seventeen child IDs in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException with that ID's resource name. The instance is built only after
 * every lookup has succeeded, so no field is ever null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldTextView;
import com.ixbevia.coslove.widget.RedPacketToastView;

public final class DialogRedPacketWorldBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same ConstraintLayout for this field and for rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAddEnergy;

  @NonNull
  public final ConstraintLayout btnAddStone;

  @NonNull
  public final ImageView btnClose;

  /**
   * Each tab is bound as three separate views; bind only checks that each ID exists below the
   * root, not that a tab's image and text sit inside its RelativeLayout.
   */
  @NonNull
  public final RelativeLayout btnLuckTab;

  @NonNull
  public final RelativeLayout btnOrdinaryTab;

  @NonNull
  public final RelativeLayout btnSpecifyTab;

  @NonNull
  public final ImageView imgLuckTab;

  @NonNull
  public final ImageView imgOrdinaryTab;

  @NonNull
  public final ImageView imgSpecifyTab;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Filled with the root view itself rather than found by ID, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textLuckTab;

  @NonNull
  public final TextView textOrdinaryTab;

  @NonNull
  public final TextView textSpecifyTab;

  @NonNull
  public final RedPacketToastView toast;

  @NonNull
  public final FinancialNumberBoldTextView tvEnergy;

  @NonNull
  public final FinancialNumberBoldTextView tvStone;

  /**
   * Only the reference is taken; nothing here sets an adapter or a current page on it.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is bind, after every view has been found.
   */
  private DialogRedPacketWorldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddEnergy, @NonNull ConstraintLayout btnAddStone,
      @NonNull ImageView btnClose, @NonNull RelativeLayout btnLuckTab,
      @NonNull RelativeLayout btnOrdinaryTab, @NonNull RelativeLayout btnSpecifyTab,
      @NonNull ImageView imgLuckTab, @NonNull ImageView imgOrdinaryTab,
      @NonNull ImageView imgSpecifyTab, @NonNull LinearLayout llToolbar,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textLuckTab,
      @NonNull TextView textOrdinaryTab, @NonNull TextView textSpecifyTab,
      @NonNull RedPacketToastView toast, @NonNull FinancialNumberBoldTextView tvEnergy,
      @NonNull FinancialNumberBoldTextView tvStone, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnAddEnergy = btnAddEnergy;
    this.btnAddStone = btnAddStone;
    this.btnClose = btnClose;
    this.btnLuckTab = btnLuckTab;
    this.btnOrdinaryTab = btnOrdinaryTab;
    this.btnSpecifyTab = btnSpecifyTab;
    this.imgLuckTab = imgLuckTab;
    this.imgOrdinaryTab = imgOrdinaryTab;
    this.imgSpecifyTab = imgSpecifyTab;
    this.llToolbar = llToolbar;
    this.rootLayout = rootLayout;
    this.textLuckTab = textLuckTab;
    this.textOrdinaryTab = textOrdinaryTab;
    this.textSpecifyTab = textSpecifyTab;
    this.toast = toast;
    this.tvEnergy = tvEnergy;
    this.tvStone = tvStone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, with no further lookup.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent-based LayoutParams until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout's root itself; a non-null
    // parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.dialog_red_packet_world, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketWorldBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup; after a break it identifies the missing view for the
    // message below.
    int id;
    // A null result at any step breaks out of this block, so later lookups and the constructor run
    // only if every earlier view was found.
    missingId: {
      id = R.id.btn_add_energy;
      // findChildViewById searches below rootView, and the result is cast to the declared type, so
      // a view of the wrong class under this ID throws ClassCastException instead of yielding
      // null.
      ConstraintLayout btnAddEnergy = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEnergy == null) {
        break missingId;
      }

      id = R.id.btn_add_stone;
      ConstraintLayout btnAddStone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStone == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLuckTab;
      RelativeLayout btnLuckTab = ViewBindings.findChildViewById(rootView, id);
      if (btnLuckTab == null) {
        break missingId;
      }

      id = R.id.btnOrdinaryTab;
      RelativeLayout btnOrdinaryTab = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdinaryTab == null) {
        break missingId;
      }

      id = R.id.btnSpecifyTab;
      RelativeLayout btnSpecifyTab = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecifyTab == null) {
        break missingId;
      }

      id = R.id.imgLuckTab;
      ImageView imgLuckTab = ViewBindings.findChildViewById(rootView, id);
      if (imgLuckTab == null) {
        break missingId;
      }

      id = R.id.imgOrdinaryTab;
      ImageView imgOrdinaryTab = ViewBindings.findChildViewById(rootView, id);
      if (imgOrdinaryTab == null) {
        break missingId;
      }

      id = R.id.imgSpecifyTab;
      ImageView imgSpecifyTab = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecifyTab == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // Uses the root itself, which must be a ConstraintLayout or this cast throws
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textLuckTab;
      TextView textLuckTab = ViewBindings.findChildViewById(rootView, id);
      if (textLuckTab == null) {
        break missingId;
      }

      id = R.id.textOrdinaryTab;
      TextView textOrdinaryTab = ViewBindings.findChildViewById(rootView, id);
      if (textOrdinaryTab == null) {
        break missingId;
      }

      id = R.id.textSpecifyTab;
      TextView textSpecifyTab = ViewBindings.findChildViewById(rootView, id);
      if (textSpecifyTab == null) {
        break missingId;
      }

      id = R.id.toast;
      RedPacketToastView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      FinancialNumberBoldTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_stone;
      FinancialNumberBoldTextView tvStone = ViewBindings.findChildViewById(rootView, id);
      if (tvStone == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView appears twice in this call, as the root and as rootLayout, so both fields share
      // one object.
      return new DialogRedPacketWorldBinding((ConstraintLayout) rootView, btnAddEnergy,
          btnAddStone, btnClose, btnLuckTab, btnOrdinaryTab, btnSpecifyTab, imgLuckTab,
          imgOrdinaryTab, imgSpecifyTab, llToolbar, rootLayout, textLuckTab, textOrdinaryTab,
          textSpecifyTab, toast, tvEnergy, tvStone, viewPager);
    }
    // Only reached after a break; for example a missing viewPager gives a message ending in the
    // form package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
