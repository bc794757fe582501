/*
 * Gives typed access to the activity_private_chat layout. Both inflate overloads build the view
 * tree and pass its root to bind, which can also be called on a tree that already exists. bind
 * looks up eight child views by id in a fixed order and hands them to the private constructor.
 * Every reference is final and set once, so one binding describes one inflated tree. If any lookup
 * fails, bind throws rather than return a partly filled binding.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.live.chatworld.view.FeaturesVoiceView;

public final class ActivityPrivateChatBinding implements ViewBinding {
  /**
   * The layout's top view. It is kept private and reached only through getRoot, while the child
   * views are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banShatterLayout;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final FrameLayout bulletinFragment;

  @NonNull
  public final FrameLayout contentFragment;

  /**
   * The only child typed as an app-specific class. The looked-up view is cast to FeaturesVoiceView
   * on assignment in bind, so a view of another class under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final FeaturesVoiceView featuresVoiceView;

  @NonNull
  public final FrameLayout networkShatterLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  private ActivityPrivateChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout banShatterLayout, @NonNull FrameLayout bottomFragment,
      @NonNull FrameLayout bulletinFragment, @NonNull FrameLayout contentFragment,
      @NonNull FeaturesVoiceView featuresVoiceView, @NonNull FrameLayout networkShatterLayout,
      @NonNull View statusBar, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.banShatterLayout = banShatterLayout;
    this.bottomFragment = bottomFragment;
    this.bulletinFragment = bulletinFragment;
    this.contentFragment = contentFragment;
    this.featuresVoiceView = featuresVoiceView;
    this.networkShatterLayout = networkShatterLayout;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. bind makes this hold, because it casts
   * the root before constructing the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. A non-null
    // parent still supplies layout params, and attaching is done by hand below. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The block ends by returning, so the code after it runs only through a break. At that point
    // id holds the id of the first view that was not found.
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

      id = R.id.bulletinFragment;
      FrameLayout bulletinFragment = ViewBindings.findChildViewById(rootView, id);
      if (bulletinFragment == null) {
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
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even when all
      // eight children were found.
      return new ActivityPrivateChatBinding((RelativeLayout) rootView, banShatterLayout,
          bottomFragment, bulletinFragment, contentFragment, featuresVoiceView,
          networkShatterLayout, statusBar, titleBar);
    }
    // Example: if only titleBar is absent, seven lookups pass and id is R.id.titleBar.
    // getResourceName then gives a name of the form package:id/titleBar, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
