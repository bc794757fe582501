/*
 * Gives typed access to the views of the dialog_update layout under a RelativeLayout root: text
 * views, two LinearLayouts and a ProgressBar. Both inflate overloads inflate that layout and pass
 * its root to bind, which resolves eight child views by id and builds the instance only when all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.btn_close. btnUpdate, tvLoading, tvTitle and tvUpdateTip also come from
   * underscore ids.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout proLayout;

  @NonNull
  public final ProgressBar proView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTip;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull LinearLayout btnLayout, @NonNull TextView btnUpdate,
      @NonNull LinearLayout proLayout, @NonNull ProgressBar proView, @NonNull TextView tvLoading,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLayout = btnLayout;
    this.btnUpdate = btnUpdate;
    this.proLayout = proLayout;
    this.proView = proView;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below so that bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order with id set first, so a break leaves id on the first absent view.
    // If proView is missing, the four views before it pass and the error names proView.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.proLayout;
      LinearLayout proLayout = ViewBindings.findChildViewById(rootView, id);
      if (proLayout == null) {
        break missingId;
      }

      id = R.id.proView;
      ProgressBar proView = ViewBindings.findChildViewById(rootView, id);
      if (proView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, else it throws ClassCastException.
      return new DialogUpdateBinding((RelativeLayout) rootView, btnClose, btnLayout, btnUpdate,
          proLayout, proView, tvLoading, tvTitle, tvUpdateTip);
    }
    // Reached only by a break; getResourceName gives the missing id's package:id/name form, ending
    // in id/proView for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
