/*
 * Binds the dialog_reset_figure_loading layout, whose root RelativeLayout holds two LinearLayouts
 * (finishView and loadingView), an icon and two text views. inflate builds the view tree and
 * delegates to bind. bind looks up the five children by id in a fixed order and throws on the
 * first one that is absent. On success, callers read the views through the public final fields.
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

public final class DialogResetFigureLoadingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout finishView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView title;

  private DialogResetFigureLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout finishView, @NonNull LinearLayout loadingView,
      @NonNull ImageView resultIcon, @NonNull TextView resultTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.finishView = finishView;
    this.loadingView = loadingView;
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetFigureLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetFigureLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only informs the layout params, and attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_reset_figure_loading, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a bind failure can leave the root already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetFigureLoadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.finishView;
      // The lookup order (finishView, loadingView, resultIcon, resultTitle, then title) decides
      // which id the exception names when several views are missing.
      LinearLayout finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the root to be a
      // RelativeLayout.
      return new DialogResetFigureLoadingBinding((RelativeLayout) rootView, finishView, loadingView,
          resultIcon, resultTitle, title);
    }
    // Turns the numeric id of the first missing view into its resource name, in package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
