/*
 * Gives typed access to the activity_publish_theater layout. It has the same fourteen field names
 * and types as the story binding, but it inflates and checks its own layout, so that file must
 * contain all fourteen ids too. inflate builds the tree and hands the root to bind. bind resolves
 * the children one by one, and a missing one stops it with a named exception. It returns a binding
 * whose final fields all refer to views in that one tree.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SwitchCompatX;
import com.gcssloop.widget.RCImageView;

public final class ActivityPublishTheaterBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it, and bind passes it on after casting it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView btnPublic;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  /**
   * Declared as SwitchCompatX. The view found for publishSwitch is cast to this class on
   * assignment in bind.
   */
  @NonNull
  public final SwitchCompatX publishSwitch;

  @NonNull
  public final View statusBar;

  /**
   * Declared as the library type RCImageView. A storyCover view of another class makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final RCImageView storyCover;

  @NonNull
  public final TextView storyDesc;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bound from R.id.tv_stone_tip despite the camel-case field name. Keep this in mind when
   * matching the field to the layout file.
   */
  @NonNull
  public final TextView tvStoneTip;

  private ActivityPublishTheaterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull TextView btnPublic, @NonNull EditText editText,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull SwitchCompatX publishSwitch,
      @NonNull View statusBar, @NonNull RCImageView storyCover, @NonNull TextView storyDesc,
      @NonNull TextView storyTitle, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvStoneTip) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnPublic = btnPublic;
    this.editText = editText;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.publishSwitch = publishSwitch;
    this.statusBar = statusBar;
    this.storyCover = storyCover;
    this.storyDesc = storyDesc;
    this.storyTitle = storyTitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvStoneTip = tvStoneTip;
  }

  /**
   * Returns the root as a RelativeLayout, the type bind checked by casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The result is detached, and its root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityPublishTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root rather than the parent, which bind needs as
    // its starting point. The optional parent still shapes the root's layout params, and it is
    // attached by hand below only when requested. A true flag with a null parent cannot be
    // satisfied.
    View root = inflater.inflate(R.layout.activity_publish_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishTheaterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Control leaves this block either by returning a full binding or by breaking out. After a
    // break, id names the failed lookup.
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnPublic;
      TextView btnPublic = ViewBindings.findChildViewById(rootView, id);
      if (btnPublic == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.publishSwitch;
      SwitchCompatX publishSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publishSwitch == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.storyCover;
      RCImageView storyCover = ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }

      id = R.id.storyDesc;
      TextView storyDesc = ViewBindings.findChildViewById(rootView, id);
      if (storyDesc == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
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

      // This is the final lookup. Once it passes, all fourteen required views are known to exist
      // under the root.
      id = R.id.tv_stone_tip;
      TextView tvStoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneTip == null) {
        break missingId;
      }

      // The cast makes a RelativeLayout root a requirement. Another root type throws
      // ClassCastException even when every child exists.
      return new ActivityPublishTheaterBinding((RelativeLayout) rootView, btnBlack, btnPublic,
          editText, layout1, layout2, layout3, publishSwitch, statusBar, storyCover, storyDesc,
          storyTitle, title, titleLayout, tvStoneTip);
    }
    // Example: if layout2 and title are both missing, the layout2 lookup runs first and breaks.
    // The message names only layout2, and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
