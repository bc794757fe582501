/*
 * Binds the dialog_save_image_select layout, which is rooted at a LinearLayout, to its two text
 * views, btnCancel and takePicAlbum. inflate builds the tree and calls bind, which finds both
 * views by id. If a view is missing, bind throws an exception naming the first id it could not
 * find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogSaveImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView takePicAlbum;

  private DialogSaveImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView takePicAlbum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.takePicAlbum = takePicAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only shapes the layout params, and the addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.dialog_save_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView means a failed lookup still leaves the root attached when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static DialogSaveImageSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.takePicAlbum;
      TextView takePicAlbum = ViewBindings.findChildViewById(rootView, id);
      if (takePicAlbum == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new DialogSaveImageSelectBinding((LinearLayout) rootView, btnCancel, takePicAlbum);
    }
    // btnCancel is checked before takePicAlbum, so when both are absent, the message names
    // btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
