/*
 * Looks up the fixed set of child views in the red-packet layout once and holds them in final
 * fields, so callers reach each view without repeated lookups. Either inflate overload inflates
 * the layout and hands its root to bind. bind finds every required child by id in a set order and
 * builds the binding through the private constructor. A missing child stops construction with an
 * exception naming its resource, and the root must be a RelativeLayout because bind casts it to
 * that type.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldItalicTextView;

/**
 * Instances come only from bind, so every field is set from a completed lookup and none is null
 * once an object exists.
 */
public final class FragmentLuckRedPacketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final EditText editEnergyNum;

  @NonNull
  public final EditText editRedPacketNum;

  @NonNull
  public final EditText editStoneNum;

  @NonNull
  public final LinearLayout layoutEnergy;

  @NonNull
  public final LinearLayout layoutRedPacket;

  @NonNull
  public final LinearLayout layoutStone;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView redPacketTip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalEnergy;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalStone;

  /**
   * Only stores the views bind already found and does no checks of its own; it has to stay private
   * for the non-null guarantee on the fields to hold.
   */
  private FragmentLuckRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClear, @NonNull TextView btnSend, @NonNull EditText editDesc,
      @NonNull EditText editEnergyNum, @NonNull EditText editRedPacketNum,
      @NonNull EditText editStoneNum, @NonNull LinearLayout layoutEnergy,
      @NonNull LinearLayout layoutRedPacket, @NonNull LinearLayout layoutStone,
      @NonNull LinearLayout llTotal, @NonNull TextView redPacketTip,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTotal,
      @NonNull FinancialNumberBoldItalicTextView tvTotalEnergy,
      @NonNull FinancialNumberBoldItalicTextView tvTotalStone) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSend = btnSend;
    this.editDesc = editDesc;
    this.editEnergyNum = editEnergyNum;
    this.editRedPacketNum = editRedPacketNum;
    this.editStoneNum = editStoneNum;
    this.layoutEnergy = layoutEnergy;
    this.layoutRedPacket = layoutRedPacket;
    this.layoutStone = layoutStone;
    this.llTotal = llTotal;
    this.redPacketTip = redPacketTip;
    this.scrollView = scrollView;
    this.tvTotal = tvTotal;
    this.tvTotalEnergy = tvTotalEnergy;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static FragmentLuckRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below makes the inflater return the inflated root
    // rather than the parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_luck_red_packet, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on break the variable still holds the id that
      // failed; swapping these two lines would make the message name the previous view.
      id = R.id.btn_clear;
      // The lookup is generic, so a view that has this id but is not an ImageView fails with a
      // ClassCastException at this assignment instead of reaching the null check.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.editEnergyNum;
      EditText editEnergyNum = ViewBindings.findChildViewById(rootView, id);
      if (editEnergyNum == null) {
        break missingId;
      }

      id = R.id.editRedPacketNum;
      EditText editRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (editRedPacketNum == null) {
        break missingId;
      }

      id = R.id.editStoneNum;
      EditText editStoneNum = ViewBindings.findChildViewById(rootView, id);
      if (editStoneNum == null) {
        break missingId;
      }

      id = R.id.layoutEnergy;
      LinearLayout layoutEnergy = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnergy == null) {
        break missingId;
      }

      id = R.id.layoutRedPacket;
      LinearLayout layoutRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedPacket == null) {
        break missingId;
      }

      id = R.id.layoutStone;
      LinearLayout layoutStone = ViewBindings.findChildViewById(rootView, id);
      if (layoutStone == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.redPacketTip;
      TextView redPacketTip = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_energy;
      FinancialNumberBoldItalicTextView tvTotalEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEnergy == null) {
        break missingId;
      }

      id = R.id.tv_total_stone;
      FinancialNumberBoldItalicTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a RelativeLayout fails
      // here with a ClassCastException rather than the missing-view message.
      return new FragmentLuckRedPacketBinding((RelativeLayout) rootView, btnClear, btnSend,
          editDesc, editEnergyNum, editRedPacketNum, editStoneNum, layoutEnergy, layoutRedPacket,
          layoutStone, llTotal, redPacketTip, scrollView, tvTotal, tvTotalEnergy, tvTotalStone);
    }
    // Only the first missing view in lookup order is reported: if btn_send and editDesc were both
    // absent, the message names btn_send and editDesc goes unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
