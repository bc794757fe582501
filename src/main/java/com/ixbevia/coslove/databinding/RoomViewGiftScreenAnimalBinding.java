/*
 * Binds the room_view_gift_screen_animal layout into a holder. The FrameLayout root also serves as
 * flGiftShow, and a LinearLayout, an SVGAImageView and a RunTextView are found by ID. inflate
 * creates the tree and forwards it to bind, which checks the three children in order and throws
 * with the first missing ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.RunTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomViewGiftScreenAnimalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so flGiftShow and getRoot() refer to one view.
   */
  @NonNull
  public final FrameLayout flGiftShow;

  @NonNull
  public final LinearLayout llRiseNum;

  @NonNull
  public final SVGAImageView svgGiftAnimal;

  @NonNull
  public final RunTextView tvRiseNum;

  private RoomViewGiftScreenAnimalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGiftShow, @NonNull LinearLayout llRiseNum,
      @NonNull SVGAImageView svgGiftAnimal, @NonNull RunTextView tvRiseNum) {
    this.rootView = rootView;
    this.flGiftShow = flGiftShow;
    this.llRiseNum = llRiseNum;
    this.svgGiftAnimal = svgGiftAnimal;
    this.tvRiseNum = tvRiseNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewGiftScreenAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewGiftScreenAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_gift_screen_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewGiftScreenAnimalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is taken as flGiftShow rather than searched for, since findChildViewById
      // looks only below the given view. This cast runs first, so a root of the wrong type fails
      // with ClassCastException before any child is checked.
      FrameLayout flGiftShow = (FrameLayout) rootView;

      id = R.id.llRiseNum;
      LinearLayout llRiseNum = ViewBindings.findChildViewById(rootView, id);
      if (llRiseNum == null) {
        break missingId;
      }

      id = R.id.svgGiftAnimal;
      SVGAImageView svgGiftAnimal = ViewBindings.findChildViewById(rootView, id);
      if (svgGiftAnimal == null) {
        break missingId;
      }

      id = R.id.tvRiseNum;
      RunTextView tvRiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseNum == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object as flGiftShow.
      return new RoomViewGiftScreenAnimalBinding((FrameLayout) rootView, flGiftShow, llRiseNum,
          svgGiftAnimal, tvRiseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
