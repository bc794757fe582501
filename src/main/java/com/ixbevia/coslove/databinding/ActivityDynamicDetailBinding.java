/*
 * Gives typed access to the views of the activity_dynamic_detail layout. Both inflate overloads
 * end in bind, which looks up nine required children in a fixed order and constructs the binding
 * only when all of them are present. The first absent id is converted to its resource name and
 * thrown as a NullPointerException. Children are exposed as public final fields set once by the
 * private constructor, while the RelativeLayout root is reached through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout shatterBottomLayout;

  @NonNull
  public final FrameLayout shatterContent;

  @NonNull
  public final FrameLayout shatterInputCom;

  @NonNull
  public final FrameLayout shatterScrollTop;

  @NonNull
  public final FrameLayout shatterTitleBar;

  @NonNull
  public final ImageView topBgFun;

  @NonNull
  public final ImageView topBgNormal;

  @NonNull
  public final View topView;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityDynamicDetailBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull FrameLayout shatterBottomLayout, @NonNull FrameLayout shatterContent,
      @NonNull FrameLayout shatterInputCom, @NonNull FrameLayout shatterScrollTop,
      @NonNull FrameLayout shatterTitleBar, @NonNull ImageView topBgFun,
      @NonNull ImageView topBgNormal, @NonNull View topView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.shatterBottomLayout = shatterBottomLayout;
    this.shatterContent = shatterContent;
    this.shatterInputCom = shatterInputCom;
    this.shatterScrollTop = shatterScrollTop;
    this.shatterTitleBar = shatterTitleBar;
    this.topBgFun = topBgFun;
    this.topBgNormal = topBgNormal;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout root itself rather than parent,
    // while a non-null parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing; when
    // several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches beneath rootView through its children, so the root's own id
      // does not count as a match.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.shatterBottomLayout;
      FrameLayout shatterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shatterBottomLayout == null) {
        break missingId;
      }

      id = R.id.shatterContent;
      FrameLayout shatterContent = ViewBindings.findChildViewById(rootView, id);
      if (shatterContent == null) {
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

      id = R.id.shatterTitleBar;
      FrameLayout shatterTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (shatterTitleBar == null) {
        break missingId;
      }

      id = R.id.topBgFun;
      ImageView topBgFun = ViewBindings.findChildViewById(rootView, id);
      if (topBgFun == null) {
        break missingId;
      }

      id = R.id.topBgNormal;
      ImageView topBgNormal = ViewBindings.findChildViewById(rootView, id);
      if (topBgNormal == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails this cast with ClassCastException, even
      // if all children were found.
      return new ActivityDynamicDetailBinding((RelativeLayout) rootView, bgView,
          shatterBottomLayout, shatterContent, shatterInputCom, shatterScrollTop, shatterTitleBar,
          topBgFun, topBgNormal, topView);
    }
    // Reached only by a break; the message carries the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
