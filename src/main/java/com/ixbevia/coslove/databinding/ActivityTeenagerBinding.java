/*
 * Binds the activity_teenager layout: a RelativeLayout root with an ImageView, a status bar View,
 * a FrameLayout and a RelativeLayout title bar. inflate passes the root to bind. bind checks the
 * four ids in order and throws naming the first absent one; otherwise it casts the root and stores
 * all five views in final fields.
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

public final class ActivityTeenagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout teenagerFragment;

  /**
   * Typed as RelativeLayout here, while ActivityStoryChatDetailBinding types R.id.titleBar as
   * FrameLayout; each binding follows its own layout, so the same id can resolve to different
   * classes.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private; only bind constructs instances, and only after all four lookups succeed.
   */
  private ActivityTeenagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBlack,
      @NonNull View statusBar, @NonNull FrameLayout teenagerFragment,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.statusBar = statusBar;
    this.teenagerFragment = teenagerFragment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root is returned and handed to bind;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_teenager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.teenagerFragment;
      FrameLayout teenagerFragment = ViewBindings.findChildViewById(rootView, id);
      if (teenagerFragment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException at this cast, even
      // when all four children were found.
      return new ActivityTeenagerBinding((RelativeLayout) rootView, btnBlack, statusBar,
          teenagerFragment, titleBar);
    }
    // id still holds the first id whose lookup returned null. If statusBar is absent, its name is
    // reported and teenagerFragment and titleBar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
