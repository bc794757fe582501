/*
 * Inflates or wraps the dialog_story_content_detail layout and holds five child views under a
 * FrameLayout root. The inflate overloads inflate the layout, optionally attach it, and hand the
 * root to bind. bind resolves each id and calls the private constructor only once all five are
 * found. Any missing id aborts bind with a NullPointerException naming that id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class DialogStoryContentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCloseDialog;

  /**
   * rootLayout is a child RCRelativeLayout found by id, distinct from the FrameLayout returned by
   * getRoot; the two fields point at different views.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogStoryContentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnCloseDialog,
      @NonNull RCRelativeLayout rootLayout, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseDialog = btnCloseDialog;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoryContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoryContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root, not parent, comes back and is passed to bind.
    View root = inflater.inflate(R.layout.dialog_story_content_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoryContentDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      TextView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RCRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new DialogStoryContentDetailBinding((FrameLayout) rootView, btnClose, btnCloseDialog,
          rootLayout, tvContent, tvTitle);
    }
    // Names the first missing view: with btnClose found and btnCloseDialog missing, the message
    // names btnCloseDialog, and rootLayout onward are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
