/*
 * Binds the reward gift item layout and gives typed access to its cover-select frame, two gift
 * images, stone bar, cost, send and title views. The root ConstraintLayout is exposed twice: once
 * through getRoot and once as the clRoot field. The inflate overloads build the tree and call
 * bind. bind resolves the six children by id in a fixed order, and if any of them is missing it
 * throws, naming the first one it could not find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemRewardGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child, because bind assigns the root itself to it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flCoverSelect;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final LinearLayout llStoneBar;

  @NonNull
  public final TextView tvCoast;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTittle;

  private ItemRewardGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flCoverSelect,
      @NonNull ImageView ivGift, @NonNull ImageView ivGift2, @NonNull LinearLayout llStoneBar,
      @NonNull TextView tvCoast, @NonNull TextView tvSend, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flCoverSelect = flCoverSelect;
    this.ivGift = ivGift;
    this.ivGift2 = ivGift2;
    this.llStoneBar = llStoneBar;
    this.tvCoast = tvCoast;
    this.tvSend = tvSend;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent true fails at addView, so attaching needs a real
   * parent.
   */
  @NonNull
  public static ItemRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardGiftBinding bind(@NonNull View rootView) {
    // Assigned before each child lookup, so after a break it names the failed id. For example, if
    // flCoverSelect and ivGift are found but ivGift2 is not, the message reports R.id.ivGift2.
    int id;
    missingId: {
      // clRoot needs no id lookup and cannot trigger the missing-view path, but a
      // non-ConstraintLayout root throws ClassCastException here, before any child is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flCoverSelect;
      FrameLayout flCoverSelect = ViewBindings.findChildViewById(rootView, id);
      if (flCoverSelect == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivGift2;
      ImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.llStoneBar;
      LinearLayout llStoneBar = ViewBindings.findChildViewById(rootView, id);
      if (llStoneBar == null) {
        break missingId;
      }

      id = R.id.tvCoast;
      TextView tvCoast = ViewBindings.findChildViewById(rootView, id);
      if (tvCoast == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clRoot, so both references point to
      // the same view.
      return new ItemRewardGiftBinding((ConstraintLayout) rootView, clRoot, flCoverSelect, ivGift,
          ivGift2, llStoneBar, tvCoast, tvSend, tvTittle);
    }
    // Only reachable through a break, by which point id has been set by a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
