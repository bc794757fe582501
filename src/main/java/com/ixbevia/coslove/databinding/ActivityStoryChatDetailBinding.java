/*
 * Binds the activity_story_chat_detail layout to typed fields: a RelativeLayout root holding an
 * ImageView, a status bar View, several FrameLayouts and an AIGroupMsgShareLayout. inflate hands
 * the inflated root to bind. bind looks up the nine child ids in declaration order and throws
 * NullPointerException naming the first one not found. Otherwise it casts the root to
 * RelativeLayout and fills the final fields through the private constructor.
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

public final class ActivityStoryChatDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final FrameLayout bottomFragment;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final FrameLayout identityFragment;

  @NonNull
  public final FrameLayout multiSelectShatterLayout;

  @NonNull
  public final FrameLayout settingLayout;

  /**
   * Typed as the app's AIGroupMsgShareLayout, so the layout must declare that class, or a
   * subclass, under shareLayout; any other view under this id fails at the assignment in bind.
   */
  @NonNull
  public final AIGroupMsgShareLayout shareLayout;

  /**
   * Held as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityStoryChatDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull FrameLayout bottomFragment,
      @NonNull FrameLayout contentFragment, @NonNull FrameLayout identityFragment,
      @NonNull FrameLayout multiSelectShatterLayout, @NonNull FrameLayout settingLayout,
      @NonNull AIGroupMsgShareLayout shareLayout, @NonNull View statusBar,
      @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomFragment = bottomFragment;
    this.contentFragment = contentFragment;
    this.identityFragment = identityFragment;
    this.multiSelectShatterLayout = multiSelectShatterLayout;
    this.settingLayout = settingLayout;
    this.shareLayout = shareLayout;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes have no parent to
   * build LayoutParams from.
   */
  @NonNull
  public static ActivityStoryChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout's root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_story_chat_detail, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent is not
      // allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryChatDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.bgView;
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

      id = R.id.settingLayout;
      FrameLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      AIGroupMsgShareLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // R.id.statusBar is also looked up by other bindings; this search stays below this rootView,
      // so the same id in another inflated layout cannot match here.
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

      // Runs only after all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActivityStoryChatDetailBinding((RelativeLayout) rootView, bgView, bottomFragment,
          contentFragment, identityFragment, multiSelectShatterLayout, settingLayout, shareLayout,
          statusBar, titleBar);
    }
    // id still holds the id of the first failed lookup. With both bgView and titleBar missing,
    // only bgView is named, because the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
