/*
 * Binds the view_browser_state layout: a LinearLayout root holding a TitleBar, a StateView and a
 * FrameLayout content area. An inflate overload builds the layout, then bind resolves flContent,
 * stateView and titleBar in that order. The holder is constructed only when all three are present.
 * A missing view stops the search and raises a NullPointerException naming its resource.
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
import com.ixbevia.lib.common.widget.titlebar.TitleBar;
import com.github.nukc.stateview.StateView;

public final class ViewBrowserStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ViewBrowserStateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull StateView stateView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.stateView = stateView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrowserStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrowserStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it when asked, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.view_browser_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrowserStateBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the exception reports the first absent view in lookup
    // order; with flContent present and stateView missing, it names stateView even if titleBar is
    // also missing.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ViewBrowserStateBinding((LinearLayout) rootView, flContent, stateView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
