/*
 * Binds the dialog_gift_panel layout and exposes 26 of its views as public final fields. inflate
 * builds the view tree and passes its root to bind. bind casts the root to ConstraintLayout and
 * looks up 25 children by id in a fixed order. It then either hands every view to the private
 * constructor or throws a NullPointerException naming the first id not found. Instances only hold
 * the view references found at bind time, and bind reads or changes no view state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogGiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, not a child: bind assigns it from the cast root, so clBg and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clGiftPanel;

  @NonNull
  public final ConstraintLayout clSimpleRank;

  @NonNull
  public final ConstraintLayout clUserRank;

  @NonNull
  public final ImageView imgAvatar1;

  @NonNull
  public final ImageView imgAvatar2;

  @NonNull
  public final ImageView imgAvatar3;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final ImageView ivRankEnter;

  @NonNull
  public final ImageView ivRankListText;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final ConstraintLayout llGift;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final LinearLayout stoneLayout;

  @NonNull
  public final SVGAImageView svgaShine;

  /**
   * Typed as ImageView, just as tvRemove is a RelativeLayout and tvMoreAmount an EditText, so
   * callers must use those types' methods.
   */
  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvCoast;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final EditText tvMoreAmount;

  @NonNull
  public final TextView tvNum10;

  @NonNull
  public final TextView tvNum100;

  @NonNull
  public final RelativeLayout tvRemove;

  @NonNull
  public final TextView tvSendMore;

  @NonNull
  public final TextView tvTittle;

  /**
   * Project widget type; bind throws ClassCastException if the view with this id is of another
   * class.
   */
  @NonNull
  public final FinancialNumberMediumTextView tvTotalStone;

  /**
   * Private, so bind is the only way to construct an instance, and all 27 arguments have been
   * checked non-null there first.
   */
  private DialogGiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clGiftPanel, @NonNull ConstraintLayout clSimpleRank,
      @NonNull ConstraintLayout clUserRank, @NonNull ImageView imgAvatar1,
      @NonNull ImageView imgAvatar2, @NonNull ImageView imgAvatar3, @NonNull ImageView ivCup,
      @NonNull ImageView ivRankEnter, @NonNull ImageView ivRankListText, @NonNull LinearLayout llBar,
      @NonNull ConstraintLayout llGift, @NonNull LinearLayout llSend, @NonNull RecyclerView rvGift,
      @NonNull LinearLayout stoneLayout, @NonNull SVGAImageView svgaShine, @NonNull ImageView tvAdd,
      @NonNull TextView tvCoast, @NonNull TextView tvDesc, @NonNull EditText tvMoreAmount,
      @NonNull TextView tvNum10, @NonNull TextView tvNum100, @NonNull RelativeLayout tvRemove,
      @NonNull TextView tvSendMore, @NonNull TextView tvTittle,
      @NonNull FinancialNumberMediumTextView tvTotalStone) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clGiftPanel = clGiftPanel;
    this.clSimpleRank = clSimpleRank;
    this.clUserRank = clUserRank;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.ivCup = ivCup;
    this.ivRankEnter = ivRankEnter;
    this.ivRankListText = ivRankListText;
    this.llBar = llBar;
    this.llGift = llGift;
    this.llSend = llSend;
    this.rvGift = rvGift;
    this.stoneLayout = stoneLayout;
    this.svgaShine = svgaShine;
    this.tvAdd = tvAdd;
    this.tvCoast = tvCoast;
    this.tvDesc = tvDesc;
    this.tvMoreAmount = tvMoreAmount;
    this.tvNum10 = tvNum10;
    this.tvNum100 = tvNum100;
    this.tvRemove = tvRemove;
    this.tvSendMore = tvSendMore;
    this.tvTittle = tvTittle;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and attaching is done by addView below. That way the
    // method returns the inflated root rather than parent, while parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.dialog_gift_panel, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPanelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // clBg has no lookup because it is the root itself. This cast is its only check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first null. If both clSimpleRank and tvDesc
      // were absent, id would hold R.id.clSimpleRank and only that name is reported.
      id = R.id.clGiftPanel;
      ConstraintLayout clGiftPanel = ViewBindings.findChildViewById(rootView, id);
      if (clGiftPanel == null) {
        break missingId;
      }

      id = R.id.clSimpleRank;
      ConstraintLayout clSimpleRank = ViewBindings.findChildViewById(rootView, id);
      if (clSimpleRank == null) {
        break missingId;
      }

      id = R.id.clUserRank;
      ConstraintLayout clUserRank = ViewBindings.findChildViewById(rootView, id);
      if (clUserRank == null) {
        break missingId;
      }

      id = R.id.imgAvatar1;
      ImageView imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgAvatar2;
      ImageView imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgAvatar3;
      ImageView imgAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivCup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.ivRankEnter;
      ImageView ivRankEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivRankEnter == null) {
        break missingId;
      }

      id = R.id.ivRankListText;
      ImageView ivRankListText = ViewBindings.findChildViewById(rootView, id);
      if (ivRankListText == null) {
        break missingId;
      }

      id = R.id.llBar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llGift;
      ConstraintLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.rvGift;
      // findChildViewById is generic, so the declared variable type decides the cast. A view of
      // another class with this id throws ClassCastException instead of breaking to the error
      // path.
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      LinearLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.svgaShine;
      // SVGAImageView comes from the svgaplayer library; as with the other views, only its
      // presence and type are checked and nothing is loaded here.
      SVGAImageView svgaShine = ViewBindings.findChildViewById(rootView, id);
      if (svgaShine == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      ImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCoast;
      TextView tvCoast = ViewBindings.findChildViewById(rootView, id);
      if (tvCoast == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMoreAmount;
      // An EditText, so this field carries user input; bind neither reads nor sets its text.
      EditText tvMoreAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAmount == null) {
        break missingId;
      }

      id = R.id.tvNum10;
      TextView tvNum10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum10 == null) {
        break missingId;
      }

      id = R.id.tvNum100;
      TextView tvNum100 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum100 == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      RelativeLayout tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvSendMore;
      TextView tvSendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMore == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.tvTotalStone;
      FinancialNumberMediumTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      // Reached only after all 25 lookups return non-null. rootView is passed twice, once as the
      // root and once as clBg, both the same ConstraintLayout.
      return new DialogGiftPanelBinding((ConstraintLayout) rootView, clBg, clGiftPanel,
          clSimpleRank, clUserRank, imgAvatar1, imgAvatar2, imgAvatar3, ivCup, ivRankEnter,
          ivRankListText, llBar, llGift, llSend, rvGift, stoneLayout, svgaShine, tvAdd, tvCoast,
          tvDesc, tvMoreAmount, tvNum10, tvNum100, tvRemove, tvSendMore, tvTittle, tvTotalStone);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into the
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
