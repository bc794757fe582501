/*
 * Binds the views of the activity_ai_group_chat layout to typed fields. inflate builds the layout
 * and hands its root to bind. bind looks up each child by id and either returns an instance
 * holding all of them or throws, naming the first id it could not find. Fields are final and set
 * once in the private constructor, so a binding always holds the full set of views.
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
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupMsgShareLayout;

public final class ActivityAiGroupChatBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts it to a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final FrameLayout guideFragment;

  @NonNull
  public final FrameLayout identityFragment;

  @NonNull
  public final FrameLayout multiSelectShatterLayout;

  /**
   * Custom view type: the lookup's generic result is cast to it, so a view of another class under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final AIGroupMsgShareLayout shareLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final FrameLayout tracebackFrameLayout;

  private ActivityAiGroupChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgView,
      @NonNull FrameLayout bottomFragment, @NonNull FrameLayout contentFragment,
      @NonNull FrameLayout guideFragment, @NonNull FrameLayout identityFragment,
      @NonNull FrameLayout multiSelectShatterLayout, @NonNull AIGroupMsgShareLayout shareLayout,
      @NonNull View statusBar, @NonNull FrameLayout titleBar,
      @NonNull FrameLayout tracebackFrameLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomFragment = bottomFragment;
    this.contentFragment = contentFragment;
    this.guideFragment = guideFragment;
    this.identityFragment = identityFragment;
    this.multiSelectShatterLayout = multiSelectShatterLayout;
    this.shareLayout = shareLayout;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tracebackFrameLayout = tracebackFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root rather than
    // the parent, then adds the root by hand. parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiGroupChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // skipping the constructor call.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches only beneath rootView, not rootView itself, and returns null
      // when nothing matches.
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomFragment;
      FrameLayout bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.guideFragment;
      FrameLayout guideFragment = ViewBindings.findChildViewById(rootView, id);
      if (guideFragment == null) {
        break missingId;
      }

      id = R.id.identityFragment;
      FrameLayout identityFragment = ViewBindings.findChildViewById(rootView, id);
      if (identityFragment == null) {
        break missingId;
      }

      id = R.id.multiSelectShatterLayout;
      FrameLayout multiSelectShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectShatterLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      AIGroupMsgShareLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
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

      id = R.id.tracebackFrameLayout;
      FrameLayout tracebackFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tracebackFrameLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityAiGroupChatBinding((RelativeLayout) rootView, bgView, bottomFragment,
          contentFragment, guideFragment, identityFragment, multiSelectShatterLayout, shareLayout,
          statusBar, titleBar, tracebackFrameLayout);
    }
    // Lookups run in field order, so if guideFragment and titleBar are both absent, the message
    // names guideFragment, the earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
