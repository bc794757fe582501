/*
 * Binds the eleven looked-up child views of the dialog_call_remind layout, plus its FrameLayout
 * root, into public final fields so callers reach them without repeated searches. Both inflate
 * overloads inflate the layout and hand the root to bind, which is also the entry point for a tree
 * inflated elsewhere. bind searches for each child in a fixed order and builds the object only
 * when every lookup succeeds. The first missing child aborts with an exception naming it. The root
 * is held twice: as the private rootView returned by getRoot, and as the public rootLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.CallRemindDialogRootLayout;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogCallRemindBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it already typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView btnConnect;

  @NonNull
  public final ImageView btnHangUp;

  @NonNull
  public final CallRemindDialogRootLayout contentLayout;

  @NonNull
  public final ImageView pushAvatar;

  @NonNull
  public final RCImageView pushBg;

  @NonNull
  public final TextView pushDesc;

  @NonNull
  public final RelativeLayout pushLayout;

  @NonNull
  public final TextView pushName;

  @NonNull
  public final RCRelativeLayout rejectBtn;

  @NonNull
  public final ImageView rejectIcon;

  @NonNull
  public final TextView rejectTitle;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by a lookup, so it
   * never takes the missing-view path.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private DialogCallRemindBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView btnConnect, @NonNull ImageView btnHangUp,
      @NonNull CallRemindDialogRootLayout contentLayout, @NonNull ImageView pushAvatar,
      @NonNull RCImageView pushBg, @NonNull TextView pushDesc, @NonNull RelativeLayout pushLayout,
      @NonNull TextView pushName, @NonNull RCRelativeLayout rejectBtn,
      @NonNull ImageView rejectIcon, @NonNull TextView rejectTitle,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnHangUp = btnHangUp;
    this.contentLayout = contentLayout;
    this.pushAvatar = pushAvatar;
    this.pushBg = pushBg;
    this.pushDesc = pushDesc;
    this.pushLayout = pushLayout;
    this.pushName = pushName;
    this.rejectBtn = rejectBtn;
    this.rejectIcon = rejectIcon;
    this.rejectTitle = rejectTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflated root gets no parent-generated
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the layout's own root
    // rather than the parent. addView attaches it when asked and throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_call_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Setting id before each lookup lets the shared code after the block report the right view.
      // If btnConnect and btnHangUp are found but contentLayout is missing, id still holds
      // R.id.contentLayout when the break runs.
      id = R.id.btnConnect;
      SVGAImageView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      ImageView btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      CallRemindDialogRootLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pushAvatar;
      ImageView pushAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pushAvatar == null) {
        break missingId;
      }

      id = R.id.pushBg;
      RCImageView pushBg = ViewBindings.findChildViewById(rootView, id);
      if (pushBg == null) {
        break missingId;
      }

      id = R.id.pushDesc;
      TextView pushDesc = ViewBindings.findChildViewById(rootView, id);
      if (pushDesc == null) {
        break missingId;
      }

      id = R.id.pushLayout;
      RelativeLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.pushName;
      TextView pushName = ViewBindings.findChildViewById(rootView, id);
      if (pushName == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      RCRelativeLayout rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.rejectIcon;
      ImageView rejectIcon = ViewBindings.findChildViewById(rootView, id);
      if (rejectIcon == null) {
        break missingId;
      }

      id = R.id.rejectTitle;
      TextView rejectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rejectTitle == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it is taken by cast. A root that is not a
      // FrameLayout throws ClassCastException here instead of the missing-view exception.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogCallRemindBinding((FrameLayout) rootView, btnConnect, btnHangUp,
          contentLayout, pushAvatar, pushBg, pushDesc, pushLayout, pushName, rejectBtn, rejectIcon,
          rejectTitle, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
