/*
 * Gives typed, final references to the views of the activity_audio_tape_playing layout so callers
 * reach them without repeated id lookups. Both inflate overloads build that layout and hand its
 * root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up each required
 * child by id, casts the root to RelativeLayout and passes them all to the private constructor, so
 * a binding exists only when every view was found. The root is reachable through getRoot and
 * through the public rootView field, and both hold the same object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every public field is set once, and because bind checks each lookup for null, none is null in an
 * instance that bind returns.
 */
public final class ActivityAudioTapePlayingBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes the same RelativeLayout into the public
   * rootView field as well.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final SVGAImageView audioSvga;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnEarphone;

  @NonNull
  public final ImageView btnFastForward;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlaySmall;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnSmall;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final TextView centerProText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout operateLayout;

  @NonNull
  public final TextView proText;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final LinearLayout roleInfoLayout;

  @NonNull
  public final TextView roleName;

  /**
   * Not looked up by id: bind fills it with the cast root, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout svgaLayout;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has succeeded; it stores its arguments without
   * checking them.
   */
  private ActivityAudioTapePlayingBinding(@NonNull RelativeLayout rootView_,
      @NonNull SVGAImageView audioSvga, @NonNull TextView audioTitle, @NonNull ImageView btnBlack,
      @NonNull ImageView btnEarphone, @NonNull ImageView btnFastForward,
      @NonNull ImageView btnPlay, @NonNull ImageView btnPlaySmall, @NonNull ImageView btnRewind,
      @NonNull ImageView btnSmall, @NonNull TextView btnSpeed, @NonNull TextView centerProText,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout operateLayout,
      @NonNull TextView proText, @NonNull RCImageView roleAvatar,
      @NonNull LinearLayout roleInfoLayout, @NonNull TextView roleName,
      @NonNull RelativeLayout rootView, @NonNull SeekBar seekBar,
      @NonNull RelativeLayout svgaLayout, @NonNull FrameLayout timeLayout,
      @NonNull TextView timeText, @NonNull RelativeLayout titleBar, @NonNull View topView,
      @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.audioSvga = audioSvga;
    this.audioTitle = audioTitle;
    this.btnBlack = btnBlack;
    this.btnEarphone = btnEarphone;
    this.btnFastForward = btnFastForward;
    this.btnPlay = btnPlay;
    this.btnPlaySmall = btnPlaySmall;
    this.btnRewind = btnRewind;
    this.btnSmall = btnSmall;
    this.btnSpeed = btnSpeed;
    this.centerProText = centerProText;
    this.contentLayout = contentLayout;
    this.operateLayout = operateLayout;
    this.proText = proText;
    this.roleAvatar = roleAvatar;
    this.roleInfoLayout = roleInfoLayout;
    this.roleName = roleName;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.svgaLayout = svgaLayout;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityAudioTapePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioTapePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which bind
    // needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_audio_tape_playing, parent, false);
    // Attaching is done here instead; with attachToParent true, parent must not be null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants hold every id below with a view of the
   * declared type; otherwise this throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityAudioTapePlayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a null result breaks out of this block, id still
    // holds the failing id for the message below. Lookups run in this fixed order and stop at the
    // first miss: if both btnPlay and seekBar were absent, only btnPlay would be reported.
    missingId: {
      id = R.id.audioSvga;
      // findChildViewById searches the children of rootView, not rootView itself, and casts the
      // result to the variable's type, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      SVGAImageView audioSvga = ViewBindings.findChildViewById(rootView, id);
      if (audioSvga == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnEarphone;
      ImageView btnEarphone = ViewBindings.findChildViewById(rootView, id);
      if (btnEarphone == null) {
        break missingId;
      }

      id = R.id.btnFastForward;
      ImageView btnFastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnFastForward == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlaySmall;
      ImageView btnPlaySmall = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySmall == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btnSmall;
      ImageView btnSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnSmall == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.centerProText;
      TextView centerProText = ViewBindings.findChildViewById(rootView, id);
      if (centerProText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.operateLayout;
      RelativeLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.proText;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleInfoLayout;
      LinearLayout roleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleInfoLayout == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // The root is cast instead of looked up because the child search would not find it; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.svgaLayout;
      RelativeLayout svgaLayout = ViewBindings.findChildViewById(rootView, id);
      if (svgaLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      FrameLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are one object, which is why getRoot() and the rootView
      // field agree.
      return new ActivityAudioTapePlayingBinding((RelativeLayout) rootView, audioSvga, audioTitle,
          btnBlack, btnEarphone, btnFastForward, btnPlay, btnPlaySmall, btnRewind, btnSmall,
          btnSpeed, centerProText, contentLayout, operateLayout, proText, roleAvatar,
          roleInfoLayout, roleName, rootView_, seekBar, svgaLayout, timeLayout, timeText, titleBar,
          topView, tvTitle);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
