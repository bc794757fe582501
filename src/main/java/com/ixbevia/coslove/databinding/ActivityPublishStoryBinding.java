/*
 * Gives typed access to the activity_publish_story layout. Both inflate overloads build the tree
 * and end in bind, which finds fourteen views under the root, from btnBlack to tvStoneTip, in
 * declaration order. bind then stores them through the private constructor in final public fields.
 * Callers read those fields directly, and the binding is a fixed view of one inflated tree. If any
 * id is absent, bind throws before creating an instance, so no field of a returned binding is
 * null.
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

public final class ActivityPublishStoryBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is the same object that bind received.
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
   * Typed as the app's SwitchCompatX. bind's assignment casts whatever view carries this id to
   * that class, so the layout must use it there.
   */
  @NonNull
  public final SwitchCompatX publishSwitch;

  @NonNull
  public final View statusBar;

  /**
   * Typed as RCImageView from the com.gcssloop.widget library. The view under storyCover must be
   * of that class, or bind fails on assignment.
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
   * The field is tvStoneTip, but bind finds it as R.id.tv_stone_tip. Searches of the layout must
   * use the underscore id.
   */
  @NonNull
  public final TextView tvStoneTip;

  private ActivityPublishStoryBinding(@NonNull RelativeLayout rootView,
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
   * Narrows the return type to RelativeLayout. This is sound because bind casts the root before it
   * constructs the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPublishStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns the layout root itself and not the parent.
    // The parent, if present, only supplies layout params here, and attaching happens explicitly
    // afterwards. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishStoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block. The code after the block runs only then,
    // because a full success returns from inside.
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

      // This is the last of the fourteen lookups. Reaching the return below means every one of
      // them found a view.
      id = R.id.tv_stone_tip;
      TextView tvStoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneTip == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root. Another root type throws
      // ClassCastException here, after all children were found.
      return new ActivityPublishStoryBinding((RelativeLayout) rootView, btnBlack, btnPublic,
          editText, layout1, layout2, layout3, publishSwitch, statusBar, storyCover, storyDesc,
          storyTitle, title, titleLayout, tvStoneTip);
    }
    // Example: if btnBlack is absent, the first lookup breaks out at once and the thirteen later
    // lookups never run. id is still R.id.btnBlack, so the message names btnBlack and not any
    // other missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
