/*
 * Binds the activity_story_detail layout to typed fields: a RelativeLayout root with two
 * ImageViews, a RecyclerView, a SmartRefreshLayout, three FrameLayouts, a status bar View and a
 * RelativeLayout title. inflate creates the tree and passes its root to bind. bind checks the nine
 * child ids in order and throws naming the first missing one. Only when all are present does it
 * cast the root and call the private constructor, so a returned binding never holds a null field.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStoryDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final RecyclerView detailRecycleView;

  @NonNull
  public final FrameLayout shatterBottomLayout;

  @NonNull
  public final FrameLayout shatterInputCom;

  @NonNull
  public final FrameLayout shatterScrollTop;

  /**
   * Typed as the SmartRefreshLayout class from the scwang refresh library, so the layout element
   * under this id must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, reached only from bind once every view has been found.
   */
  private ActivityStoryDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBlack,
      @NonNull ImageView btnShare, @NonNull RecyclerView detailRecycleView,
      @NonNull FrameLayout shatterBottomLayout, @NonNull FrameLayout shatterInputCom,
      @NonNull FrameLayout shatterScrollTop, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull View statusBar, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnShare = btnShare;
    this.detailRecycleView = detailRecycleView;
    this.shatterBottomLayout = shatterBottomLayout;
    this.shatterInputCom = shatterInputCom;
    this.shatterScrollTop = shatterScrollTop;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, so the inflated root is returned unattached.
   */
  @NonNull
  public static ActivityStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds LayoutParams for that parent while still returning
    // the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_story_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports at most one missing id per call, the first in the order btnBlack, btnShare,
   * detailRecycleView, then on through titleLayout.
   */
  @NonNull
  public static ActivityStoryDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.detailRecycleView;
      // Found at any depth below the root, so nesting it inside another child in the XML does not
      // change this lookup.
      RecyclerView detailRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycleView == null) {
        break missingId;
      }

      id = R.id.shatterBottomLayout;
      FrameLayout shatterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterBottomLayout == null) {
        break missingId;
      }

      id = R.id.shatterInputCom;
      FrameLayout shatterInputCom = ViewBindings.findChildViewById(rootView, id);
      if (shatterInputCom == null) {
        break missingId;
      }

      id = R.id.shatterScrollTop;
      FrameLayout shatterScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (shatterScrollTop == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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

      // The root must itself be a RelativeLayout; the lookups above never check its type, so a
      // mismatch fails only here.
      return new ActivityStoryDetailBinding((RelativeLayout) rootView, btnBlack, btnShare,
          detailRecycleView, shatterBottomLayout, shatterInputCom, shatterScrollTop,
          smartRefreshLayout, statusBar, titleLayout);
    }
    // Turns the id left over from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
