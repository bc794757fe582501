/*
 * Binds the fragment_specify_red_packet layout, rooted in a RelativeLayout, to sixteen required
 * children: edit fields, buttons, total labels, a NestedScrollView, and the user avatar and name
 * views. Resource ids written with underscores, such as btn_clear or tv_total_energy, appear here
 * as camelCase fields. Each inflate overload creates the tree and passes its root to bind. bind
 * looks the ids up in a fixed order and throws, naming the first absent one, before any instance
 * exists. Every field is final and set once by the private constructor.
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
import com.gcssloop.widget.RCImageView;

public final class FragmentSpecifyRedPacketBinding implements ViewBinding {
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
  public final EditText editStoneNum;

  @NonNull
  public final LinearLayout layoutEnergy;

  @NonNull
  public final LinearLayout layoutStone;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView redPacketTip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout sendToLayout;

  @NonNull
  public final TextView tvTotal;

  /**
   * tvTotalEnergy and tvTotalStone share the project's FinancialNumberBoldItalicTextView class;
   * bind requires both ids to exist.
   */
  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalEnergy;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalStone;

  @NonNull
  public final RCImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private so that a binding can only come from bind, which has already checked that none of the
   * sixteen views is null.
   */
  private FragmentSpecifyRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClear, @NonNull TextView btnSend, @NonNull EditText editDesc,
      @NonNull EditText editEnergyNum, @NonNull EditText editStoneNum,
      @NonNull LinearLayout layoutEnergy, @NonNull LinearLayout layoutStone,
      @NonNull LinearLayout llTotal, @NonNull TextView redPacketTip,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout sendToLayout,
      @NonNull TextView tvTotal, @NonNull FinancialNumberBoldItalicTextView tvTotalEnergy,
      @NonNull FinancialNumberBoldItalicTextView tvTotalStone, @NonNull RCImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSend = btnSend;
    this.editDesc = editDesc;
    this.editEnergyNum = editEnergyNum;
    this.editStoneNum = editStoneNum;
    this.layoutEnergy = layoutEnergy;
    this.layoutStone = layoutStone;
    this.llTotal = llTotal;
    this.redPacketTip = redPacketTip;
    this.scrollView = scrollView;
    this.sendToLayout = sendToLayout;
    this.tvTotal = tvTotal;
    this.tvTotalEnergy = tvTotalEnergy;
    this.tvTotalStone = tvTotalStone;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecifyRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no parent-derived LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecifyRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams because attachToRoot is false, which keeps
    // root as the layout's RelativeLayout for bind; the explicit addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_specify_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecifyRedPacketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block exits early on the first null lookup with id left set, so only one missing
    // id is ever reported per call.
    missingId: {
      // Field names drop the underscores of their ids: R.id.btn_clear is stored in btnClear, so a
      // search for the field name alone will not find the layout id.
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

      id = R.id.layoutStone;
      LinearLayout layoutStone = ViewBindings.findChildViewById(rootView, id);
      if (layoutStone == null) {
        break missingId;
      }

      // ll_total, tv_total, tv_total_energy and tv_total_stone follow the same
      // underscore-to-camelCase mapping as the button ids.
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
      // Searched from rootView, not from inside the scroll view, so views nested in the
      // NestedScrollView are found in the same way as direct children.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendToLayout;
      LinearLayout sendToLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendToLayout == null) {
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

      id = R.id.userAvatar;
      RCImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // even after all sixteen lookups succeeded.
      return new FragmentSpecifyRedPacketBinding((RelativeLayout) rootView, btnClear, btnSend,
          editDesc, editEnergyNum, editStoneNum, layoutEnergy, layoutStone, llTotal, redPacketTip,
          scrollView, sendToLayout, tvTotal, tvTotalEnergy, tvTotalStone, userAvatar, userName);
    }
    // getResourceName turns the numeric id into a readable resource name, such as an entry like
    // btn_send, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly built binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
