/*
 * Gives typed access to the views of the dialog_video_share layout, including an RCRelativeLayout
 * and a VideoView from libraries. Both inflate overloads inflate that layout and pass its root to
 * bind, which resolves eight child views by id and exposes the root itself as rootLayout. The
 * instance is built only when all eight are found; otherwise bind throws a NullPointerException
 * naming the first missing id.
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
import com.gcssloop.widget.RCRelativeLayout;

import xyz.doikki.videoplayer.player.VideoView;

public final class DialogVideoShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout replayBtn;

  /**
   * Same object as rootView; bind fills it by casting the root instead of by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout shareItemLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RCRelativeLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  private DialogVideoShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull View line, @NonNull LinearLayout replayBtn, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout shareItemLayout, @NonNull RelativeLayout shareLayout,
      @NonNull TextView title, @NonNull RCRelativeLayout videoLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.line = line;
    this.replayBtn = replayBtn;
    this.rootLayout = rootLayout;
    this.shareItemLayout = shareItemLayout;
    this.shareLayout = shareLayout;
    this.title = title;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below so that bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_video_share, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order with id set first, so a break leaves id on the first absent view.
    // If videoLayout is missing, all views before it pass, videoView is never searched, and the
    // error names videoLayout.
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

      id = R.id.replayBtn;
      LinearLayout replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      // Taken from the root, since findChildViewById searches only descendants and would not match
      // the root. The cast needs the root to be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shareItemLayout;
      LinearLayout shareItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareItemLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RCRelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The generic lookup casts to VideoView at this assignment, so a view with this id of
      // another type throws ClassCastException.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogVideoShareBinding((RelativeLayout) rootView, btnClose, line, replayBtn,
          rootLayout, shareItemLayout, shareLayout, title, videoLayout, videoView);
    }
    // Reached only by a break; getResourceName gives the missing id's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
