/*
 * Holds typed references to the three views of the fragment_conversation_scene layout below its
 * RelativeLayout root. inflate builds the layout and passes the root to bind. bind looks up
 * bgShadow, flContent and flRole in that order and throws, naming the first that is missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentConversationSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgShadow;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flRole;

  private FragmentConversationSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgShadow, @NonNull FrameLayout flContent, @NonNull FrameLayout flRole) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.flContent = flContent;
    this.flRole = flRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the layout root; a true attachToParent requires a
   * non-null parent for addView.
   */
  @NonNull
  public static FragmentConversationSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationSceneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can report which one failed.
    int id;
    missingId: {
      id = R.id.bgShadow;
      ImageView bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      // The cast is reached only after all three lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentConversationSceneBinding((RelativeLayout) rootView, bgShadow, flContent,
          flRole);
    }
    // For example, a tree lacking flRole reaches here with id set to R.id.flRole, and the message
    // ends in id/flRole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
