/*
 * Binds the dialog_reward_author layout, whose root is a ConstraintLayout. inflate creates the
 * tree and passes it to bind. bind looks up twelve child views by id, throwing on the first one
 * missing, and stores them with the root in public final fields. clRoot is not searched for: bind
 * reuses the root view itself, so clRoot and getRoot() return the same object.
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

public final class DialogRewardAuthorBinding implements ViewBinding {
  /**
   * The same object as clRoot; both are set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout llSendMore;

  @NonNull
  public final LinearLayout llStoneBar;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final ConstraintLayout stoneLayout;

  /**
   * Despite the tv prefix, this is an ImageView, and tvRemove is a RelativeLayout. Code that uses
   * these fields must treat them by those types, not as text views.
   */
  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final EditText tvMoreAmount;

  @NonNull
  public final TextView tvNum10;

  @NonNull
  public final TextView tvNum100;

  @NonNull
  public final RelativeLayout tvRemove;

  @NonNull
  public final TextView tvTotalStone;

  /**
   * Private, so only bind constructs it. bind passes rootView twice, once as rootView and once as
   * clRoot.
   */
  private DialogRewardAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout llBar, @NonNull LinearLayout llSendMore,
      @NonNull LinearLayout llStoneBar, @NonNull RecyclerView rcy,
      @NonNull ConstraintLayout stoneLayout, @NonNull ImageView tvAdd,
      @NonNull EditText tvMoreAmount, @NonNull TextView tvNum10, @NonNull TextView tvNum100,
      @NonNull RelativeLayout tvRemove, @NonNull TextView tvTotalStone) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.clRoot = clRoot;
    this.llBar = llBar;
    this.llSendMore = llSendMore;
    this.llStoneBar = llStoneBar;
    this.rcy = rcy;
    this.stoneLayout = stoneLayout;
    this.tvAdd = tvAdd;
    this.tvMoreAmount = tvMoreAmount;
    this.tvNum10 = tvNum10;
    this.tvNum100 = tvNum100;
    this.tvRemove = tvRemove;
    this.tvTotalStone = tvTotalStone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which is identical to clRoot.
    return rootView;
  }

  @NonNull
  public static DialogRewardAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent only supplies layout params, and attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.dialog_reward_author, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a failed lookup still leaves the root attached when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAuthorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so clRoot has no null check and no break. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, before the remaining
      // lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.llBar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llSendMore;
      LinearLayout llSendMore = ViewBindings.findChildViewById(rootView, id);
      if (llSendMore == null) {
        break missingId;
      }

      id = R.id.llStoneBar;
      LinearLayout llStoneBar = ViewBindings.findChildViewById(rootView, id);
      if (llStoneBar == null) {
        break missingId;
      }

      id = R.id.rcy;
      // bind only locates the RecyclerView. Nothing here sets its adapter or layout manager.
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.stoneLayout;
      ConstraintLayout stoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoneLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      ImageView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvMoreAmount;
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

      id = R.id.tvTotalStone;
      TextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      // This second cast of rootView matches clRoot, so both fields refer to one view.
      return new DialogRewardAuthorBinding((ConstraintLayout) rootView, clPanel, clRoot, llBar,
          llSendMore, llStoneBar, rcy, stoneLayout, tvAdd, tvMoreAmount, tvNum10, tvNum100,
          tvRemove, tvTotalStone);
    }
    // id names the first missing view in lookup order. clRoot never assigns id, so a reported id
    // is always one of the twelve searched views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
