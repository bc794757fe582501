/*
 * Binds the chat detail layout. Its views include several frame containers, a chat background
 * image, a scrollable long-picture area and a gift animation view. Both inflate overloads create
 * the tree detached and hand its root to bind. Bind looks up twelve children by id in alphabetical
 * order, reuses the root itself as rootLayout, then calls the private constructor. The first id
 * that cannot be found stops binding with a NullPointerException naming it, so a returned binding
 * has no null fields.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.ChatLongPicLayout;
import com.ixbevia.coslove.widget.GiftAnimationView;

public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * Private root handed back by getRoot; the public rootLayout field refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomShatterLayout;

  @NonNull
  public final FrameLayout contentShatterLayout;

  @NonNull
  public final FrameLayout identityShatterLayout;

  @NonNull
  public final ImageView imgChatBg;

  @NonNull
  public final ScrollView longPicGroup;

  @NonNull
  public final ChatLongPicLayout longPicLayout;

  @NonNull
  public final FrameLayout multiSelectShatterLayout;

  @NonNull
  public final FrameLayout networkShatterLayout;

  @NonNull
  public final FrameLayout popLayout;

  /**
   * Filled by bind with the root view itself, not by an id lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout tabBarShatterLayout;

  @NonNull
  public final FrameLayout tracebackFrameLayout;

  @NonNull
  public final GiftAnimationView vGiftAnimation;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views.
   */
  private ActivityChatDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomShatterLayout, @NonNull FrameLayout contentShatterLayout,
      @NonNull FrameLayout identityShatterLayout, @NonNull ImageView imgChatBg,
      @NonNull ScrollView longPicGroup, @NonNull ChatLongPicLayout longPicLayout,
      @NonNull FrameLayout multiSelectShatterLayout, @NonNull FrameLayout networkShatterLayout,
      @NonNull FrameLayout popLayout, @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout tabBarShatterLayout, @NonNull FrameLayout tracebackFrameLayout,
      @NonNull GiftAnimationView vGiftAnimation) {
    this.rootView = rootView;
    this.bottomShatterLayout = bottomShatterLayout;
    this.contentShatterLayout = contentShatterLayout;
    this.identityShatterLayout = identityShatterLayout;
    this.imgChatBg = imgChatBg;
    this.longPicGroup = longPicGroup;
    this.longPicLayout = longPicLayout;
    this.multiSelectShatterLayout = multiSelectShatterLayout;
    this.networkShatterLayout = networkShatterLayout;
    this.popLayout = popLayout;
    this.rootLayout = rootLayout;
    this.tabBarShatterLayout = tabBarShatterLayout;
    this.tracebackFrameLayout = tracebackFrameLayout;
    this.vGiftAnimation = vGiftAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are generated for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // adding the view yet.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    // Requires a non-null parent when true. The view is added before bind runs, so it stays
    // attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id first, so leaving this block by a break keeps id pointing at the
    // missing view.
    missingId: {
      id = R.id.bottomShatterLayout;
      FrameLayout bottomShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomShatterLayout == null) {
        break missingId;
      }

      id = R.id.contentShatterLayout;
      FrameLayout contentShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentShatterLayout == null) {
        break missingId;
      }

      id = R.id.identityShatterLayout;
      FrameLayout identityShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityShatterLayout == null) {
        break missingId;
      }

      id = R.id.imgChatBg;
      ImageView imgChatBg = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBg == null) {
        break missingId;
      }

      id = R.id.longPicGroup;
      ScrollView longPicGroup = ViewBindings.findChildViewById(rootView, id);
      if (longPicGroup == null) {
        break missingId;
      }

      id = R.id.longPicLayout;
      ChatLongPicLayout longPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (longPicLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectShatterLayout;
      FrameLayout multiSelectShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectShatterLayout == null) {
        break missingId;
      }

      id = R.id.networkShatterLayout;
      FrameLayout networkShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkShatterLayout == null) {
        break missingId;
      }

      id = R.id.popLayout;
      FrameLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      // This cast sits in alphabetical position between popLayout and tabBarShatterLayout. A root
      // that is not a RelativeLayout therefore fails with ClassCastException before the last three
      // ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tabBarShatterLayout;
      FrameLayout tabBarShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShatterLayout == null) {
        break missingId;
      }

      id = R.id.tracebackFrameLayout;
      FrameLayout tracebackFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tracebackFrameLayout == null) {
        break missingId;
      }

      id = R.id.vGiftAnimation;
      GiftAnimationView vGiftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vGiftAnimation == null) {
        break missingId;
      }

      // The root is passed both as the private root and as rootLayout.
      return new ActivityChatDetailBinding((RelativeLayout) rootView, bottomShatterLayout,
          contentShatterLayout, identityShatterLayout, imgChatBg, longPicGroup, longPicLayout,
          multiSelectShatterLayout, networkShatterLayout, popLayout, rootLayout, tabBarShatterLayout,
          tracebackFrameLayout, vGiftAnimation);
    }
    // getResourceName maps the numeric id back to its resource name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
