/*
 * Binds the views of the dialog_red_packet_private layout, whose root is a FrameLayout, to typed
 * final fields so callers can reach each child without doing their own lookups. Both inflate
 * overloads end in bind, and a caller holding an already inflated root can call bind directly.
 * bind looks up every required child by ID in a fixed order and builds an instance only when all
 * of them are found. The first ID that is not found aborts with a NullPointerException naming it.
 * Every field is set once in the private constructor and never changes afterwards.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldItalicTextView;
import com.ixbevia.coslove.widget.FinancialNumberBoldTextView;
import com.ixbevia.coslove.widget.NonScrollableScrollView;
import com.ixbevia.coslove.widget.RedPacketToastView;

public final class DialogRedPacketPrivateBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as rootLayout, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout btnAddEnergy;

  @NonNull
  public final ConstraintLayout btnAddStone;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etCountEnergy;

  @NonNull
  public final EditText etCountStone;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEnergy;

  @NonNull
  public final LinearLayout llStone;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it always equals rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NonScrollableScrollView scrollView;

  @NonNull
  public final RedPacketToastView toast;

  @NonNull
  public final FinancialNumberBoldTextView tvEnergy;

  @NonNull
  public final FinancialNumberBoldTextView tvStone;

  @NonNull
  public final TextView tvTipBottom;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalEnergy;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvTotalStone;

  @NonNull
  public final View vEnergy;

  @NonNull
  public final View vStone;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor just stores the references.
   */
  private DialogRedPacketPrivateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout btnAddEnergy, @NonNull ConstraintLayout btnAddStone,
      @NonNull ImageView btnClear, @NonNull ImageView btnClose, @NonNull TextView btnSend,
      @NonNull EditText etCountEnergy, @NonNull EditText etCountStone, @NonNull EditText etName,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEnergy, @NonNull LinearLayout llStone,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llTotal,
      @NonNull FrameLayout rootLayout, @NonNull NonScrollableScrollView scrollView,
      @NonNull RedPacketToastView toast, @NonNull FinancialNumberBoldTextView tvEnergy,
      @NonNull FinancialNumberBoldTextView tvStone, @NonNull TextView tvTipBottom,
      @NonNull FinancialNumberBoldItalicTextView tvTotalEnergy,
      @NonNull FinancialNumberBoldItalicTextView tvTotalStone, @NonNull View vEnergy,
      @NonNull View vStone) {
    this.rootView = rootView;
    this.btnAddEnergy = btnAddEnergy;
    this.btnAddStone = btnAddStone;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etCountEnergy = etCountEnergy;
    this.etCountStone = etCountStone;
    this.etName = etName;
    this.llContent = llContent;
    this.llEnergy = llEnergy;
    this.llStone = llStone;
    this.llToolbar = llToolbar;
    this.llTotal = llTotal;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toast = toast;
    this.tvEnergy = tvEnergy;
    this.tvStone = tvStone;
    this.tvTipBottom = tvTipBottom;
    this.tvTotalEnergy = tvTotalEnergy;
    this.tvTotalStone = tvTotalStone;
    this.vEnergy = vEnergy;
    this.vStone = vStone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so that inflate returns the layout's own root for bind,
    // not the parent; a non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_red_packet_private, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketPrivateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found,
    // which the error below reports.
    int id;
    // Each null result breaks out of this labelled block, skipping the remaining lookups and the
    // constructor; reaching the return means all twenty-two lookups succeeded.
    missingId: {
      id = R.id.btn_add_energy;
      // findChildViewById searches the views below rootView, so the root's own ID is not matched;
      // a view of another class under this ID fails with ClassCastException at the assignment
      // rather than returning null.
      ConstraintLayout btnAddEnergy = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEnergy == null) {
        break missingId;
      }

      id = R.id.btn_add_stone;
      ConstraintLayout btnAddStone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStone == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_count_energy;
      EditText etCountEnergy = ViewBindings.findChildViewById(rootView, id);
      if (etCountEnergy == null) {
        break missingId;
      }

      id = R.id.et_count_stone;
      EditText etCountStone = ViewBindings.findChildViewById(rootView, id);
      if (etCountStone == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_energy;
      LinearLayout llEnergy = ViewBindings.findChildViewById(rootView, id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.ll_stone;
      LinearLayout llStone = ViewBindings.findChildViewById(rootView, id);
      if (llStone == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      // The root itself serves as rootLayout and needs no lookup; this cast throws
      // ClassCastException if the view given to bind is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scrollView;
      NonScrollableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_tip_bottom;
      TextView tvTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBottom == null) {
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

      id = R.id.v_energy;
      View vEnergy = ViewBindings.findChildViewById(rootView, id);
      if (vEnergy == null) {
        break missingId;
      }

      id = R.id.v_stone;
      View vStone = ViewBindings.findChildViewById(rootView, id);
      if (vStone == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the root and as rootLayout, so both fields
      // refer to the same FrameLayout.
      return new DialogRedPacketPrivateBinding((FrameLayout) rootView, btnAddEnergy, btnAddStone,
          btnClear, btnClose, btnSend, etCountEnergy, etCountStone, etName, llContent, llEnergy,
          llStone, llToolbar, llTotal, rootLayout, scrollView, toast, tvEnergy, tvStone, tvTipBottom,
          tvTotalEnergy, tvTotalStone, vEnergy, vStone);
    }
    // Reached only through a break; getResourceName turns the last tried ID into its full name, so
    // a missing tv_stone yields a message ending in the form package:id/tv_stone.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it; it means the inflated layout lacks a
    // view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
