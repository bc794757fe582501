/*
 * Wraps the activity_create_theater layout in a holder with a title row, two plain divider-like
 * views and a NoScrollViewPager for the body. inflate builds the tree and hands its root to bind.
 * bind checks the eight ids in field order, and the private constructor runs only once all eight
 * are found, so no field of a returned object is null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.NoScrollViewPager;

public final class ActivityCreateTheaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  /**
   * Looked up as R.id.btn_guide, while btnBlack uses its own camelCase id; the id spellings are
   * not uniform.
   */
  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * titleLine1 and titleLine2 are typed as plain View, so only View methods are available on them.
   */
  @NonNull
  public final View titleLine1;

  @NonNull
  public final View titleLine2;

  /**
   * Typed as the app's NoScrollViewPager class. A view of any other class under R.id.viewPager
   * throws ClassCastException during bind.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind after every reference has been checked.
   */
  private ActivityCreateTheaterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull ImageView btnGuide, @NonNull View statusBar,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout, @NonNull View titleLine1,
      @NonNull View titleLine2, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnGuide = btnGuide;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleLine1 = titleLine1;
    this.titleLine2 = titleLine2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_theater, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if titleLine2 is missing, the first six lookups succeed, id becomes R.id.titleLine2,
   * and the break skips the viewPager lookup. The message then names titleLine2 only.
   */
  @NonNull
  public static ActivityCreateTheaterBinding bind(@NonNull View rootView) {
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

      id = R.id.titleLine1;
      View titleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine1 == null) {
        break missingId;
      }

      id = R.id.titleLine2;
      View titleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityCreateTheaterBinding((RelativeLayout) rootView, btnBlack, btnGuide,
          statusBar, title, titleLayout, titleLine1, titleLine2, viewPager);
    }
    // Reached only through a break. getResourceName expands the failing id into package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
