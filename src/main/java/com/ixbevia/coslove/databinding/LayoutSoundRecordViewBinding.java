/*
 * Binds the layout_sound_record_view layout, a text view, an image view and an SVGAImageView under
 * a RelativeLayout root, to final fields. Either inflate overload builds the tree and passes its
 * root to bind. bind searches the three ids in a fixed order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException carrying the resource name of the first
 * one missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutSoundRecordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final ImageView recordView;

  @NonNull
  public final SVGAImageView svgaView;

  private LayoutSoundRecordViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recordTitle, @NonNull ImageView recordView,
      @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.recordTitle = recordTitle;
    this.recordView = recordView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoundRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params alone, and is attached below only when asked; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_sound_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundRecordViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id first, so a break leaves the failing one in id. With recordTitle and
    // recordView present but svgaView absent, the message names svgaView.
    missingId: {
      id = R.id.recordTitle;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.recordView;
      ImageView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new LayoutSoundRecordViewBinding((RelativeLayout) rootView, recordTitle, recordView,
          svgaView);
    }
    // Builds the message from the name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
