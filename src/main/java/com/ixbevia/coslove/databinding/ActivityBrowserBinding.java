/*
 * Binds the activity_browser layout, whose root is a FixedRelativeLayout, to four typed view
 * references. inflate builds the layout and passes the root to bind. bind finds the frame
 * container, the refresh layout and the progress bar among the root's descendants and takes the
 * root itself by cast.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FixedRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Same object as activityRlParent, because bind passes the cast root for both.
   */
  @NonNull
  private final FixedRelativeLayout rootView;

  @NonNull
  public final FrameLayout activityFlH5Container;

  @NonNull
  public final FixedRelativeLayout activityRlParent;

  @NonNull
  public final SmartRefreshLayout activitySmRefresh;

  @NonNull
  public final ProgressBar browserProgressbar;

  private ActivityBrowserBinding(@NonNull FixedRelativeLayout rootView,
      @NonNull FrameLayout activityFlH5Container,
      @NonNull FixedRelativeLayout activityRlParent, @NonNull SmartRefreshLayout activitySmRefresh,
      @NonNull ProgressBar browserProgressbar) {
    this.rootView = rootView;
    this.activityFlH5Container = activityFlH5Container;
    this.activityRlParent = activityRlParent;
    this.activitySmRefresh = activitySmRefresh;
    this.browserProgressbar = browserProgressbar;
  }

  @Override
  @NonNull
  public FixedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching, if
    // asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id already set to the missing id, so the exception below
    // names the first absent view in lookup order.
    missingId: {
      id = R.id.activity_fl_h5_container;
      FrameLayout activityFlH5Container = ViewBindings.findChildViewById(rootView, id);
      if (activityFlH5Container == null) {
        break missingId;
      }

      // activity_rl_parent is the root, which findChildViewById does not search, so it is cast
      // directly; a root of any other class throws ClassCastException.
      FixedRelativeLayout activityRlParent = (FixedRelativeLayout) rootView;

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

      return new ActivityBrowserBinding((FixedRelativeLayout) rootView, activityFlH5Container,
          activityRlParent, activitySmRefresh, browserProgressbar);
    }
    // Reached only through a break; builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
