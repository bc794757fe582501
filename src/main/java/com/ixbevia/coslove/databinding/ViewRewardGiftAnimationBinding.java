/*
 * Binds the reward gift animation layout, whose `ConstraintLayout` root holds a `DanmukPanelView`
 * and a `RoomGiftScreenShowView`. `inflate` loads the layout and passes the root to `bind`. `bind`
 * finds both views by id, in that order, and throws a `NullPointerException` naming the first
 * absent id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.aitheater.gift.DanmukPanelView;
import com.ixbevia.coslove.mvp.aitheater.gift.RoomGiftScreenShowView;

public final class ViewRewardGiftAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DanmukPanelView vDanMuk;

  @NonNull
  public final RoomGiftScreenShowView vScreenGift;

  /**
   * Private, so that only `bind` can create an instance, and only after finding both children.
   */
  private ViewRewardGiftAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DanmukPanelView vDanMuk, @NonNull RoomGiftScreenShowView vScreenGift) {
    this.rootView = rootView;
    this.vDanMuk = vDanMuk;
    this.vScreenGift = vScreenGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardGiftAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by `addView` below.
    // That call requires a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.view_reward_gift_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardGiftAnimationBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before each lookup. If `vDanMuk` is missing, the error names `vDanMuk` and
    // `vScreenGift` is never looked up.
    missingId: {
      id = R.id.vDanMuk;
      DanmukPanelView vDanMuk = ViewBindings.findChildViewById(rootView, id);
      if (vDanMuk == null) {
        break missingId;
      }

      id = R.id.vScreenGift;
      RoomGiftScreenShowView vScreenGift = ViewBindings.findChildViewById(rootView, id);
      if (vScreenGift == null) {
        break missingId;
      }

      // Fails with `ClassCastException` if the given root is not a `ConstraintLayout`.
      return new ViewRewardGiftAnimationBinding((ConstraintLayout) rootView, vDanMuk, vScreenGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
