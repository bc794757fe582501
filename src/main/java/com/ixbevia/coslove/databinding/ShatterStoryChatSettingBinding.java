/*
 * Gives typed access to the views of the shatter_story_chat_setting layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up fourteen ids in a fixed order and, only when every one is found, hands them with
 * the root to the private constructor. The first id that is not found ends the search and becomes
 * a NullPointerException naming that id, so a binding never holds a null view. Every field is
 * final and set once, in the constructor.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SwitchCompatX;
import com.gcssloop.widget.RCImageView;

public final class ShatterStoryChatSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompatX autoPlaySwitch;

  @NonNull
  public final TextView autoPlayTitle;

  @NonNull
  public final SwitchCompatX bgMusicSwitch;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final RCImageView coverImage;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final RelativeLayout editStory;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout resetChapter;

  @NonNull
  public final RelativeLayout resetStory;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView storyDesc;

  @NonNull
  public final TextView storyTitle;

  /**
   * Private, so instances come only from bind, which passes an argument here only after checking
   * it is non-null.
   */
  private ShatterStoryChatSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompatX autoPlaySwitch, @NonNull TextView autoPlayTitle,
      @NonNull SwitchCompatX bgMusicSwitch, @NonNull ImageView btnBlack,
      @NonNull RCImageView coverImage, @NonNull RelativeLayout detailLayout,
      @NonNull RelativeLayout editStory, @NonNull View emptyView,
      @NonNull RelativeLayout resetChapter, @NonNull RelativeLayout resetStory,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout settingLayout,
      @NonNull View statusBar, @NonNull TextView storyDesc, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.autoPlaySwitch = autoPlaySwitch;
    this.autoPlayTitle = autoPlayTitle;
    this.bgMusicSwitch = bgMusicSwitch;
    this.btnBlack = btnBlack;
    this.coverImage = coverImage;
    this.detailLayout = detailLayout;
    this.editStory = editStory;
    this.emptyView = emptyView;
    this.resetChapter = resetChapter;
    this.resetStory = resetStory;
    this.rootLayout = rootLayout;
    this.settingLayout = settingLayout;
    this.statusBar = statusBar;
    this.storyDesc = storyDesc;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static ShatterStoryChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ShatterStoryChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attaching is left to the next step. This way the
    // root gets layout params from that parent, and the call returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.shatter_story_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries this layout's ids. The root itself must be a
   * RelativeLayout for the casts below to succeed.
   */
  @NonNull
  public static ShatterStoryChatSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the first view that was not
    // found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below.
    // Only a full set of views reaches the constructor.
    missingId: {
      id = R.id.autoPlaySwitch;
      SwitchCompatX autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.autoPlayTitle;
      TextView autoPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayTitle == null) {
        break missingId;
      }

      id = R.id.bgMusicSwitch;
      SwitchCompatX bgMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicSwitch == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.editStory;
      RelativeLayout editStory = ViewBindings.findChildViewById(rootView, id);
      if (editStory == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.resetChapter;
      RelativeLayout resetChapter = ViewBindings.findChildViewById(rootView, id);
      if (resetChapter == null) {
        break missingId;
      }

      id = R.id.resetStory;
      RelativeLayout resetStory = ViewBindings.findChildViewById(rootView, id);
      if (resetStory == null) {
        break missingId;
      }

      // Taken from rootView itself rather than found by id. This cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      return new ShatterStoryChatSettingBinding((RelativeLayout) rootView, autoPlaySwitch,
          autoPlayTitle, bgMusicSwitch, btnBlack, coverImage, detailLayout, editStory, emptyView,
          resetChapter, resetStory, rootLayout, settingLayout, statusBar, storyDesc, storyTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view. It throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
