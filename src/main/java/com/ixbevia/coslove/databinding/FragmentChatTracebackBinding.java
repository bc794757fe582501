/*
 * Holds typed references to the views of the fragment_chat_traceback layout. inflate builds that
 * layout and passes the root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up thirteen views by ID in a fixed order and takes the root itself as rootLayout. It
 * either builds the instance or throws with the resource name of the first missing ID. The
 * instance is then read-only, and getRoot and rootLayout return the same RelativeLayout.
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
import com.ixbevia.coslove.mvp.chat.view.ChatRecyclerView;
import com.ixbevia.coslove.mvp.chat.view.EdgeTransparentView;

public final class FragmentChatTracebackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final EdgeTransparentView contentLayout;

  @NonNull
  public final ImageView imgChatBg;

  @NonNull
  public final ChatRecyclerView recycleView;

  @NonNull
  public final TextView roleName;

  /**
   * Refers to the same object as rootView, since bind fills it from the root rather than by
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View selectMultiLine;

  @NonNull
  public final RelativeLayout selectMultiMsgLayout;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final ImageView tipBtn;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View topView;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentChatTracebackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnEnter,
      @NonNull EdgeTransparentView contentLayout, @NonNull ImageView imgChatBg,
      @NonNull ChatRecyclerView recycleView, @NonNull TextView roleName,
      @NonNull RelativeLayout rootLayout, @NonNull View selectMultiLine,
      @NonNull RelativeLayout selectMultiMsgLayout, @NonNull LinearLayout tabBar,
      @NonNull ImageView tipBtn, @NonNull LinearLayout tipLayout, @NonNull TextView tipText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.contentLayout = contentLayout;
    this.imgChatBg = imgChatBg;
    this.recycleView = recycleView;
    this.roleName = roleName;
    this.rootLayout = rootLayout;
    this.selectMultiLine = selectMultiLine;
    this.selectMultiMsgLayout = selectMultiMsgLayout;
    this.tabBar = tabBar;
    this.tipBtn = tipBtn;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent; the caller adds getRoot to a container itself if
   * needed.
   */
  @NonNull
  public static FragmentChatTracebackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the view handed to bind is the layout's root and not the
   * parent. Attaching, if requested, follows via addView and then requires parent to be non-null.
   */
  @NonNull
  public static FragmentChatTracebackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_traceback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatTracebackBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the code after the block can name the one that failed.
    int id;
    // Any break jumps past the return to the exception; only a run through all thirteen lookups
    // builds an instance.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      EdgeTransparentView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgChatBg;
      ImageView imgChatBg = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBg == null) {
        break missingId;
      }

      id = R.id.recycleView;
      ChatRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because findChildViewById only looks among the root's
      // descendants. A root of another type throws ClassCastException here, before the remaining
      // lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selectMultiLine;
      // Found as a plain View, so any view class with this ID satisfies the check.
      View selectMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (selectMultiLine == null) {
        break missingId;
      }

      id = R.id.selectMultiMsgLayout;
      RelativeLayout selectMultiMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMultiMsgLayout == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tipBtn;
      ImageView tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new FragmentChatTracebackBinding((RelativeLayout) rootView, btnCancel, btnEnter,
          contentLayout, imgChatBg, recycleView, roleName, rootLayout, selectMultiLine,
          selectMultiMsgLayout, tabBar, tipBtn, tipLayout, tipText, topView);
    }
    // The exception message carries the resource name, for example one ending in id/topView when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
