/*
 * Gives typed access to the activity_red_packet_letter layout. The fields cover a RecyclerView,
 * two side-bar views of the app's own classes, and the title area. Both inflate overloads end in
 * bind, which finds seven children in declaration order under the root. bind builds the binding
 * only if all seven exist, and otherwise throws with the missing id's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.QuickSideBarTipsView;
import com.ixbevia.coslove.widget.QuickSideBarView;

public final class ActivityRedPacketLetterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView logo;

  /**
   * The field type is QuickSideBarTipsView, while the field and id are named quickSideBarTipView.
   * The view under that id must be of the Tips class.
   */
  @NonNull
  public final QuickSideBarTipsView quickSideBarTipView;

  @NonNull
  public final QuickSideBarView quickSideBarView;

  /**
   * Declared as an AndroidX RecyclerView and bound from R.id.recycleView. Searches of the layout
   * must use that spelling.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityRedPacketLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull ImageView logo,
      @NonNull QuickSideBarTipsView quickSideBarTipView,
      @NonNull QuickSideBarView quickSideBarView, @NonNull RecyclerView recycleView,
      @NonNull View statusBar, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.logo = logo;
    this.quickSideBarTipView = quickSideBarTipView;
    this.quickSideBarView = quickSideBarView;
    this.recycleView = recycleView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  /**
   * Narrows the root to RelativeLayout. bind checked this by casting before it constructed the
   * binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The tree is detached, and its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityRedPacketLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns the layout root rather than the parent. The
    // parent only lends layout params, and attaching happens explicitly when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_red_packet_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketLetterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after this block, with id set to the id that was not
    // found. A full success returns inside the block.
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.quickSideBarTipView;
      // The generic lookup result is cast to QuickSideBarTipsView on assignment. A view of another
      // class under this id throws ClassCastException here rather than breaking out.
      QuickSideBarTipsView quickSideBarTipView = ViewBindings.findChildViewById(rootView, id);
      if (quickSideBarTipView == null) {
        break missingId;
      }

      id = R.id.quickSideBarView;
      QuickSideBarView quickSideBarView = ViewBindings.findChildViewById(rootView, id);
      if (quickSideBarView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast means a root of another type
      // still fails here.
      return new ActivityRedPacketLetterBinding((RelativeLayout) rootView, btnBlack, logo,
          quickSideBarTipView, quickSideBarView, recycleView, statusBar, titleLayout);
    }
    // Example: if the layout lacks recycleView, the first four lookups pass and the fifth breaks.
    // The message then names recycleView, and statusBar and titleLayout are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
