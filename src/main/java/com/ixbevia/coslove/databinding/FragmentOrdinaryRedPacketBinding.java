/*
 * Binds the fifteen named child views of the fragment_ordinary_red_packet layout, whose root is a
 * RelativeLayout, to typed final fields. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves each view by id and constructs the holder only after all fifteen are
 * found; otherwise it throws, naming the first id it could not find. The edit fields and total
 * displays are exposed as public fields that never change once set.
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

public final class FragmentOrdinaryRedPacketBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, so a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.btn_clear. Several fields use camel-case names while their ids are
   * snake_case (btn_send, ll_total, tv_total, tv_total_energy, tv_total_stone), so searching the
   * layout by field name won't find them.
   */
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

  /**
   * Declared with the FinancialNumberBoldItalicTextView class, so the view under tv_total_energy
   * must be that class or a subclass; otherwise the assignment in bind throws ClassCastException.
   * The same holds for tvTotalStone.
   */
  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalEnergy;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalStone;

  /**
   * Private, so instances come only from bind. Four EditText and four LinearLayout parameters sit
   * side by side, so reordering them here without matching bind's call would bind fields to the
   * wrong views with no error.
   */
  private FragmentOrdinaryRedPacketBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentOrdinaryRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdinaryRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root LayoutParams of the parent's type, while
    // keeping the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.fragment_ordinary_red_packet, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdinaryRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // Each failed check jumps to the shared throw after the block, with id still set to the lookup
    // that failed. For example, if tv_total is absent, the first twelve lookups pass, id is
    // R.id.tv_total, and only that name appears in the message.
    missingId: {
      id = R.id.btn_clear;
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

      // Reached only after all fifteen lookups returned non-null.
      return new FragmentOrdinaryRedPacketBinding((RelativeLayout) rootView, btnClear, btnSend,
          editDesc, editEnergyNum, editRedPacketNum, editStoneNum, layoutEnergy, layoutRedPacket,
          layoutStone, llTotal, redPacketTip, scrollView, tvTotal, tvTotalEnergy, tvTotalStone);
    }
    // The message uses the resource name, not the numeric id. Views later in the order are never
    // checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
