/*
 * Binds the activity_world_chat layout to nine typed child references, five of them FrameLayouts,
 * alongside the app's FeaturesVoiceView and RedPocketNoticePanelView. inflate yields the layout
 * root, and bind checks every id under it in a fixed order. The private constructor then stores
 * the results in final fields, so a returned binding never carries a null reference.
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
import com.ixbevia.coslove.mvp.live.chatworld.notice.RedPocketNoticePanelView;
import com.ixbevia.coslove.mvp.live.chatworld.view.FeaturesVoiceView;

public final class ActivityWorldChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banShatterLayout;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final ImageView btnBlack2;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final FeaturesVoiceView featuresVoiceView;

  @NonNull
  public final FrameLayout networkShatterLayout;

  @NonNull
  public final View statusBar;

  /**
   * Here titleBar is a FrameLayout, unlike the RelativeLayout titleBar in the other bindings of
   * this package, so the field types differ even though the name matches.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final RedPocketNoticePanelView vRedPacketNotice;

  private ActivityWorldChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout banShatterLayout, @NonNull FrameLayout bottomFragment,
      @NonNull ImageView btnBlack2, @NonNull FrameLayout contentFragment,
      @NonNull FeaturesVoiceView featuresVoiceView, @NonNull FrameLayout networkShatterLayout,
      @NonNull View statusBar, @NonNull FrameLayout titleBar,
      @NonNull RedPocketNoticePanelView vRedPacketNotice) {
    this.rootView = rootView;
    this.banShatterLayout = banShatterLayout;
    this.bottomFragment = bottomFragment;
    this.btnBlack2 = btnBlack2;
    this.contentFragment = contentFragment;
    this.featuresVoiceView = featuresVoiceView;
    this.networkShatterLayout = networkShatterLayout;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.vRedPacketNotice = vRedPacketNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorldChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach. The caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own root even when parent is
    // given. The parent still lets the inflater build fitting layout params for that root.
    View root = inflater.inflate(R.layout.activity_world_chat, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorldChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor-parameter order, each setting id first, so the break carries the
    // first missing id to the throw below. If contentFragment is missing, banShatterLayout,
    // bottomFragment and btnBlack2 are found, and the break skips the other five lookups.
    missingId: {
      id = R.id.banShatterLayout;
      FrameLayout banShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (banShatterLayout == null) {
        break missingId;
      }

      id = R.id.bottomFragment;
      FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.btnBlack2;
      ImageView btnBlack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack2 == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.featuresVoiceView;
      FeaturesVoiceView featuresVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (featuresVoiceView == null) {
        break missingId;
      }

      id = R.id.networkShatterLayout;
      FrameLayout networkShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkShatterLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The declared FrameLayout type is enforced only by the cast inside this assignment. A
      // titleBar of another class throws ClassCastException instead of breaking.
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vRedPacketNotice;
      RedPocketNoticePanelView vRedPacketNotice = ViewBindings.findChildViewById(rootView, id);
      if (vRedPacketNotice == null) {
        break missingId;
      }

      return new ActivityWorldChatBinding((RelativeLayout) rootView, banShatterLayout, bottomFragment,
          btnBlack2, contentFragment, featuresVoiceView, networkShatterLayout, statusBar, titleBar,
          vRedPacketNotice);
    }
    // The message joins the fixed prefix with the full resource name of the id left by the failed
    // step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
