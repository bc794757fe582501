/*
 * Binds the fragment_browser layout, a RelativeLayout root with a FrameLayout, a
 * SmartRefreshLayout and a ProgressBar inside it, to final public fields. inflate builds the tree
 * and hands the root to bind. bind finds the three children by id and returns a binding only when
 * all are present; otherwise it throws a NullPointerException that names the missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityFlH5Container;

  /**
   * Refers to the same object as the root, because bind assigns it from rootView.
   */
  @NonNull
  public final RelativeLayout activityRlParent;

  @NonNull
  public final SmartRefreshLayout activitySmRefresh;

  @NonNull
  public final ProgressBar browserProgressbar;

  private FragmentBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityFlH5Container, @NonNull RelativeLayout activityRlParent,
      @NonNull SmartRefreshLayout activitySmRefresh, @NonNull ProgressBar browserProgressbar) {
    this.rootView = rootView;
    this.activityFlH5Container = activityFlH5Container;
    this.activityRlParent = activityRlParent;
    this.activitySmRefresh = activitySmRefresh;
    this.browserProgressbar = browserProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; parent only supplies
    // layout params, and addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids use underscores while field names are camel-cased; an error message reports the
      // underscore form, ending for example in id/activity_fl_h5_container.
      id = R.id.activity_fl_h5_container;
      FrameLayout activityFlH5Container = ViewBindings.findChildViewById(rootView, id);
      if (activityFlH5Container == null) {
        break missingId;
      }

      // No lookup is made for this view: the root itself is used, so it can never be reported
      // missing, and the cast requires the root to be a RelativeLayout.
      RelativeLayout activityRlParent = (RelativeLayout) rootView;

      id = R.id.activity_sm_refresh;
      SmartRefreshLayout activitySmRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activitySmRefresh == null) {
        break missingId;
      }

      id = R.id.browser_progressbar;
      ProgressBar browserProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (browserProgressbar == null) {
        break missingId;
      }

      return new FragmentBrowserBinding((RelativeLayout) rootView, activityFlH5Container,
          activityRlParent, activitySmRefresh, browserProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
