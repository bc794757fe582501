/*
 * Holds typed references to the twenty-three child views of the activity_voice_call layout, mixing
 * views from the svgaplayer and gcssloop libraries with the app's own widgets. inflate produces
 * the layout root, and bind resolves each id in a fixed order before the private constructor
 * stores them, so an instance exists only if every view was found. References are final and never
 * looked up again, so a view replaced in the tree afterwards is not reflected here.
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
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.ixbevia.coslove.widget.SquareRelativeLayout;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * The root is held under its concrete type RelativeLayout, so getRoot returns it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LocalShapeBlurView bgBlurView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnBlack;

  /**
   * btnHangUp and btnHangup differ only in letter case but come from two separate ids, one an
   * ImageView and the other a LinearLayout. A change to one does not touch the other.
   */
  @NonNull
  public final ImageView btnHangUp;

  @NonNull
  public final LinearLayout btnHangup;

  @NonNull
  public final SVGAImageView callStatusSvga;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final TextView callingTip;

  @NonNull
  public final TextView currVoice;

  @NonNull
  public final LinearLayout debugView;

  @NonNull
  public final TextView minTime;

  @NonNull
  public final TextView minVoice;

  @NonNull
  public final ImageView readySpeaking;

  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final SquareRelativeLayout roleInfoLayout;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SVGAImageView svgSpeaking;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAiSpeakWords;

  @NonNull
  public final TextView tvAiTipsWold;

  @NonNull
  public final RelativeLayout tvAiWoldAnimLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LocalShapeBlurView bgBlurView, @NonNull ImageView bgView,
      @NonNull ImageView btnBlack, @NonNull ImageView btnHangUp, @NonNull LinearLayout btnHangup,
      @NonNull SVGAImageView callStatusSvga, @NonNull TextView callTime,
      @NonNull TextView callingTip, @NonNull TextView currVoice, @NonNull LinearLayout debugView,
      @NonNull TextView minTime, @NonNull TextView minVoice, @NonNull ImageView readySpeaking,
      @NonNull RCImageView roleAvatar, @NonNull SquareRelativeLayout roleInfoLayout,
      @NonNull TextView roleName, @NonNull View statusBar, @NonNull SVGAImageView svgSpeaking,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvAiSpeakWords,
      @NonNull TextView tvAiTipsWold, @NonNull RelativeLayout tvAiWoldAnimLayout,
      @NonNull TextView tvTitle) {
    // The constructor only copies references. It is private, so every instance passes through
    // bind's checks first.
    this.rootView = rootView;
    this.bgBlurView = bgBlurView;
    this.bgView = bgView;
    this.btnBlack = btnBlack;
    this.btnHangUp = btnHangUp;
    this.btnHangup = btnHangup;
    this.callStatusSvga = callStatusSvga;
    this.callTime = callTime;
    this.callingTip = callingTip;
    this.currVoice = currVoice;
    this.debugView = debugView;
    this.minTime = minTime;
    this.minVoice = minVoice;
    this.readySpeaking = readySpeaking;
    this.roleAvatar = roleAvatar;
    this.roleInfoLayout = roleInfoLayout;
    this.roleName = roleName;
    this.statusBar = statusBar;
    this.svgSpeaking = svgSpeaking;
    this.titleBar = titleBar;
    this.tvAiSpeakWords = tvAiSpeakWords;
    this.tvAiTipsWold = tvAiTipsWold;
    this.tvAiWoldAnimLayout = tvAiWoldAnimLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root. When attachToParent is
    // true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twenty-three lookups run in the same order as the constructor's parameters. id is
    // overwritten right before each search, so the first missing view decides the message. If
    // callTime is absent, the six views from bgBlurView to callStatusSvga are found, the break
    // leaves id at callTime, and nothing after it is searched.
    missingId: {
      id = R.id.bgBlurView;
      // findChildViewById searches the views below the root rather than the root itself. It
      // returns the match cast to the declared type, so a type mismatch throws ClassCastException
      // here instead of breaking.
      LocalShapeBlurView bgBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bgBlurView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      ImageView btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btnHangup;
      LinearLayout btnHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnHangup == null) {
        break missingId;
      }

      id = R.id.callStatusSvga;
      SVGAImageView callStatusSvga = ViewBindings.findChildViewById(rootView, id);
      if (callStatusSvga == null) {
        break missingId;
      }

      id = R.id.callTime;
      TextView callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.callingTip;
      TextView callingTip = ViewBindings.findChildViewById(rootView, id);
      if (callingTip == null) {
        break missingId;
      }

      id = R.id.currVoice;
      TextView currVoice = ViewBindings.findChildViewById(rootView, id);
      if (currVoice == null) {
        break missingId;
      }

      // debugView gets no special treatment: it is required like the rest, so a layout variant
      // that omits it makes bind throw.
      id = R.id.debugView;
      LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.minTime;
      TextView minTime = ViewBindings.findChildViewById(rootView, id);
      if (minTime == null) {
        break missingId;
      }

      id = R.id.minVoice;
      TextView minVoice = ViewBindings.findChildViewById(rootView, id);
      if (minVoice == null) {
        break missingId;
      }

      id = R.id.readySpeaking;
      ImageView readySpeaking = ViewBindings.findChildViewById(rootView, id);
      if (readySpeaking == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleInfoLayout;
      SquareRelativeLayout roleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleInfoLayout == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.svgSpeaking;
      SVGAImageView svgSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (svgSpeaking == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAiSpeakWords;
      TextView tvAiSpeakWords = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSpeakWords == null) {
        break missingId;
      }

      id = R.id.tvAiTipsWold;
      TextView tvAiTipsWold = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTipsWold == null) {
        break missingId;
      }

      id = R.id.tvAiWoldAnimLayout;
      RelativeLayout tvAiWoldAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWoldAnimLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast of rootView
      // throws if the layout root is not a RelativeLayout.
      return new ActivityVoiceCallBinding((RelativeLayout) rootView, bgBlurView, bgView, btnBlack,
          btnHangUp, btnHangup, callStatusSvga, callTime, callingTip, currVoice, debugView, minTime,
          minVoice, readySpeaking, roleAvatar, roleInfoLayout, roleName, statusBar, svgSpeaking,
          titleBar, tvAiSpeakWords, tvAiTipsWold, tvAiWoldAnimLayout, tvTitle);
    }
    // Only a break gets here. getResourceName converts the last id assigned into its resource
    // name, and itself throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
