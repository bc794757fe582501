/*
 * Binds the capsule detail layout. Either inflate path builds the tree, and bind looks up seven
 * child views by id before the private constructor stores them with the RelativeLayout root. The
 * lookups run in a fixed order. The first missing id aborts binding with a NullPointerException
 * that names it, so a returned binding always has every field set.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityCapsuleDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Bind casts the view it receives to RelativeLayout, so getRoot can
   * return that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout shatterBottomLayout;

  @NonNull
  public final FrameLayout shatterContent;

  @NonNull
  public final FrameLayout shatterInputCom;

  @NonNull
  public final FrameLayout shatterScrollTop;

  @NonNull
  public final FrameLayout shatterShareGroup;

  @NonNull
  public final FrameLayout shatterTitleBar;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  private ActivityCapsuleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout shatterBottomLayout, @NonNull FrameLayout shatterContent,
      @NonNull FrameLayout shatterInputCom, @NonNull FrameLayout shatterScrollTop,
      @NonNull FrameLayout shatterShareGroup, @NonNull FrameLayout shatterTitleBar,
      @NonNull View topView) {
    this.rootView = rootView;
    this.shatterBottomLayout = shatterBottomLayout;
    this.shatterContent = shatterContent;
    this.shatterInputCom = shatterInputCom;
    this.shatterScrollTop = shatterScrollTop;
    this.shatterShareGroup = shatterShareGroup;
    this.shatterTitleBar = shatterTitleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapsuleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root is left without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapsuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, the parent must be non-null for addView,
    // and the view is added before bind can fail.
    View root = inflater.inflate(R.layout.activity_capsule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapsuleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id currently being searched for, so after a break it names the absent
    // view.
    missingId: {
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

      id = R.id.shatterShareGroup;
      FrameLayout shatterShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shatterShareGroup == null) {
        break missingId;
      }

      id = R.id.shatterTitleBar;
      FrameLayout shatterTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (shatterTitleBar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups. A wrong root type therefore
      // surfaces as ClassCastException only once every child was found.
      return new ActivityCapsuleDetailBinding((RelativeLayout) rootView, shatterBottomLayout,
          shatterContent, shatterInputCom, shatterScrollTop, shatterShareGroup, shatterTitleBar,
          topView);
    }
    // Converts the numeric id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
