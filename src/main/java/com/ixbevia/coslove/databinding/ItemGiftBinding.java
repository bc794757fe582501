/*
 * Wraps the item_gift layout in a holder of typed references, so callers reach its named views
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * can also be called directly on a tree inflated elsewhere. It resolves every child by id once and
 * throws if any is absent. All references are final, so a binding stays tied to the one tree it
 * was built from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBgGift is the root view itself rather than a child, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clBgGift;

  @NonNull
  public final ConstraintLayout clSelected;

  @NonNull
  public final ConstraintLayout clUnSelected;

  @NonNull
  public final LinearLayout llCoastStone;

  @NonNull
  public final LinearLayout llIntimacyRise;

  @NonNull
  public final SVGAImageView svgGift;

  @NonNull
  public final SVGAImageView svgGift2;

  @NonNull
  public final TextView tvCoast;

  @NonNull
  public final TextView tvCoast2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRiseIntimacy;

  @NonNull
  public final TextView tvRiseIntimacy2;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final LocalShapeBlurView vBlur;

  /**
   * Only bind calls this constructor, after every view has been found, so no field is ever null.
   */
  private ItemGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBgGift, @NonNull ConstraintLayout clSelected,
      @NonNull ConstraintLayout clUnSelected, @NonNull LinearLayout llCoastStone,
      @NonNull LinearLayout llIntimacyRise, @NonNull SVGAImageView svgGift,
      @NonNull SVGAImageView svgGift2, @NonNull TextView tvCoast, @NonNull TextView tvCoast2,
      @NonNull TextView tvName, @NonNull TextView tvRiseIntimacy,
      @NonNull TextView tvRiseIntimacy2, @NonNull TextView tvSendGift,
      @NonNull LocalShapeBlurView vBlur) {
    this.rootView = rootView;
    this.clBgGift = clBgGift;
    this.clSelected = clSelected;
    this.clUnSelected = clUnSelected;
    this.llCoastStone = llCoastStone;
    this.llIntimacyRise = llIntimacyRise;
    this.svgGift = svgGift;
    this.svgGift2 = svgGift2;
    this.tvCoast = tvCoast;
    this.tvCoast2 = tvCoast2;
    this.tvName = tvName;
    this.tvRiseIntimacy = tvRiseIntimacy;
    this.tvRiseIntimacy2 = tvRiseIntimacy2;
    this.tvSendGift = tvSendGift;
    this.vBlur = vBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the item will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the step below, so the tree is never added twice.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Casting the root first means a root of any other type fails with ClassCastException before
      // any lookup runs. The same object then fills both the root and clBgGift.
      ConstraintLayout clBgGift = (ConstraintLayout) rootView;

      id = R.id.clSelected;
      // findChildViewById searches beneath the root. Assigning its result to a typed local casts
      // it, so a view with this id but another class throws ClassCastException here rather than
      // later at use.
      ConstraintLayout clSelected = ViewBindings.findChildViewById(rootView, id);
      if (clSelected == null) {
        break missingId;
      }

      id = R.id.clUnSelected;
      ConstraintLayout clUnSelected = ViewBindings.findChildViewById(rootView, id);
      if (clUnSelected == null) {
        break missingId;
      }

      id = R.id.llCoastStone;
      LinearLayout llCoastStone = ViewBindings.findChildViewById(rootView, id);
      if (llCoastStone == null) {
        break missingId;
      }

      id = R.id.llIntimacyRise;
      LinearLayout llIntimacyRise = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacyRise == null) {
        break missingId;
      }

      id = R.id.svgGift;
      SVGAImageView svgGift = ViewBindings.findChildViewById(rootView, id);
      if (svgGift == null) {
        break missingId;
      }

      id = R.id.svgGift2;
      SVGAImageView svgGift2 = ViewBindings.findChildViewById(rootView, id);
      if (svgGift2 == null) {
        break missingId;
      }

      id = R.id.tvCoast;
      TextView tvCoast = ViewBindings.findChildViewById(rootView, id);
      if (tvCoast == null) {
        break missingId;
      }

      id = R.id.tvCoast2;
      TextView tvCoast2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoast2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRiseIntimacy;
      TextView tvRiseIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseIntimacy == null) {
        break missingId;
      }

      id = R.id.tvRiseIntimacy2;
      TextView tvRiseIntimacy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseIntimacy2 == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.vBlur;
      LocalShapeBlurView vBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBlur == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new ItemGiftBinding((ConstraintLayout) rootView, clBgGift, clSelected, clUnSelected,
          llCoastStone, llIntimacyRise, svgGift, svgGift2, tvCoast, tvCoast2, tvName, tvRiseIntimacy,
          tvRiseIntimacy2, tvSendGift, vBlur);
    }
    // id still holds the value set just before the failed lookup, so the name reported is the
    // first missing view. For example, if tvName is absent, every check up to tvCoast2 passed and
    // id equals R.id.tvName. getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, since every field
    // is declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
