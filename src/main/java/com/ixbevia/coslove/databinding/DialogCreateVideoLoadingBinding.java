/*
 * Binds the dialog_create_video_loading layout: a RelativeLayout root holding a LinearLayout,
 * three TextViews and a CircularProgressBar. inflate builds the view tree and hands its root to
 * bind. bind resolves the six children in a fixed order and constructs the binding only when all
 * are present, so callers may use every field without null checks.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class DialogCreateVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView proText;

  @NonNull
  public final TextView proTips;

  /**
   * The lookup in bind is typed to CircularProgressBar, so a view with this id of another class
   * fails at the assignment with ClassCastException.
   */
  @NonNull
  public final CircularProgressBar proView;

  @NonNull
  public final TextView tipsTitle;

  private DialogCreateVideoLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout dialogLayout, @NonNull TextView proText,
      @NonNull TextView proTips, @NonNull CircularProgressBar proView,
      @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogLayout = dialogLayout;
    this.proText = proText;
    this.proTips = proTips;
    this.proView = proView;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, which bind
    // needs. Attaching is then done here by hand and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateVideoLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first missing child breaks out with id still holding its
    // id. For example, with both proTips and tipsTitle absent, the message names proTips.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.proText;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.proTips;
      TextView proTips = ViewBindings.findChildViewById(rootView, id);
      if (proTips == null) {
        break missingId;
      }

      id = R.id.proView;
      CircularProgressBar proView = ViewBindings.findChildViewById(rootView, id);
      if (proView == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, since only descendants are searched. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new DialogCreateVideoLoadingBinding((RelativeLayout) rootView, btnCancel,
          dialogLayout, proText, proTips, proView, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
