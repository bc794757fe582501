/*
 * Gives typed access to the views of the dialog_theater_share layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which resolves eight child views by id and also
 * exposes the root itself as rootLayout. The instance is built only when all eight are found;
 * otherwise bind throws a NullPointerException naming the first missing id.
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

public final class DialogTheaterShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View line;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final LinearLayout shareLine;

  @NonNull
  public final LinearLayout sharePyq;

  @NonNull
  public final LinearLayout shareQQ;

  @NonNull
  public final LinearLayout shareWeChat;

  @NonNull
  public final TextView title;

  private DialogTheaterShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull View line, @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout shareLayout,
      @NonNull LinearLayout shareLine, @NonNull LinearLayout sharePyq,
      @NonNull LinearLayout shareQQ, @NonNull LinearLayout shareWeChat, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.line = line;
    this.rootLayout = rootLayout;
    this.shareLayout = shareLayout;
    this.shareLine = shareLine;
    this.sharePyq = sharePyq;
    this.shareQQ = shareQQ;
    this.shareWeChat = shareWeChat;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTheaterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTheaterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below so that bind gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_theater_share, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTheaterShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order with id set first, so a break leaves id on the first absent view.
    // If sharePyq is missing, btnClose, line, shareLayout and shareLine pass and the error names
    // sharePyq.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only the root's descendants and would
      // never match the root. The cast needs the root to be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareLine;
      LinearLayout shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.sharePyq;
      LinearLayout sharePyq = ViewBindings.findChildViewById(rootView, id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      LinearLayout shareQQ = ViewBindings.findChildViewById(rootView, id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareWeChat;
      LinearLayout shareWeChat = ViewBindings.findChildViewById(rootView, id);
      if (shareWeChat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same argument.
      return new DialogTheaterShareBinding((RelativeLayout) rootView, btnClose, line, rootLayout,
          shareLayout, shareLine, sharePyq, shareQQ, shareWeChat, title);
    }
    // Reached only by a break; getResourceName gives the package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
