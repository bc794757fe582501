/*
 * Binds the dialog_album_permision_guide layout. bind looks up llPanel, tvGoSetting and tvLatter,
 * in that order, beneath a ConstraintLayout top view, and builds the binding only when all three
 * exist; otherwise it throws and names the first missing id. Both inflate overloads go through
 * bind, so they fail in the same way.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAlbumPermisionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvLatter;

  /**
   * Private and called only from bind after all three views are confirmed, so the fields are never
   * null.
   */
  private DialogAlbumPermisionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPanel, @NonNull TextView tvGoSetting, @NonNull TextView tvLatter) {
    this.rootView = rootView;
    this.llPanel = llPanel;
    this.tvGoSetting = tvGoSetting;
    this.tvLatter = tvLatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumPermisionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumPermisionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters until addView attaches the view, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_album_permision_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumPermisionGuideBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.llPanel;
      LinearLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tvGoSetting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tvLatter;
      TextView tvLatter = ViewBindings.findChildViewById(rootView, id);
      if (tvLatter == null) {
        break missingId;
      }

      return new DialogAlbumPermisionGuideBinding((ConstraintLayout) rootView, llPanel, tvGoSetting,
          tvLatter);
    }
    // For example, a layout with llPanel and tvGoSetting but no tvLatter leaves id at
    // R.id.tvLatter, so the exception names tvLatter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
