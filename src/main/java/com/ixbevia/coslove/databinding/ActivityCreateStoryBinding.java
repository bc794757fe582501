/*
 * Wraps the activity_create_story layout in a holder with a title row (back and guide ImageViews,
 * a TextView, a status bar view) and a FrameLayout content area. inflate creates the tree and
 * forwards its root to bind. bind checks the six ids in field order and constructs the holder only
 * when every one is found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityCreateStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnGuide;

  /**
   * Looked up as R.id.fl_content. Ids in this layout mix camelCase and snake_case, but the fields
   * are all camelCase.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * A plain View; only View methods are available on it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityCreateStoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBlack,
      @NonNull ImageView btnGuide, @NonNull FrameLayout flContent, @NonNull View statusBar,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnGuide = btnGuide;
    this.flContent = flContent;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only provides layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_create_story, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_guide is missing, btnBlack is found, id becomes R.id.btn_guide, and the break
   * fires. fl_content, statusBar, title and titleLayout are never searched, and the message names
   * btn_guide alone.
   */
  @NonNull
  public static ActivityCreateStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityCreateStoryBinding((RelativeLayout) rootView, btnBlack, btnGuide,
          flContent, statusBar, title, titleLayout);
    }
    // id still holds the failing lookup, which getResourceName turns into a package:type/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
