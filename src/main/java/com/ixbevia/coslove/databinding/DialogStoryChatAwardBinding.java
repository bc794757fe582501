/*
 * Inflates or wraps the dialog_story_chat_award layout and holds nine typed child views under a
 * RelativeLayout root. Either inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and then calls bind. bind finds each id in turn and only then
 * runs the private constructor. Since a missing id ends bind with a NullPointerException, every
 * public field of a returned binding is non-null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.ixbevia.coslove.widget.TopCropImageView;

public final class DialogStoryChatAwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnChat;

  /**
   * ivFrame is bound as a RelativeLayout container, not an ImageView, so the layout's view under
   * that id must be a RelativeLayout or subclass.
   */
  @NonNull
  public final RelativeLayout ivFrame;

  @NonNull
  public final ImageView jiazi;

  /**
   * roleCover must be a TopCropImageView in the layout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TopCropImageView roleCover;

  @NonNull
  public final SourceHanSerifCNMediumTextView roleName;

  /**
   * statusBar is kept as a plain View, so any view type under that id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final RelativeLayout titleLayout;

  private DialogStoryChatAwardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull ImageView btnChat, @NonNull RelativeLayout ivFrame,
      @NonNull ImageView jiazi, @NonNull TopCropImageView roleCover,
      @NonNull SourceHanSerifCNMediumTextView roleName, @NonNull View statusBar,
      @NonNull ImageView titleImage, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnChat = btnChat;
    this.ivFrame = ivFrame;
    this.jiazi = jiazi;
    this.roleCover = roleCover;
    this.roleName = roleName;
    this.statusBar = statusBar;
    this.titleImage = titleImage;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoryChatAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoryChatAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind needs; a
    // supplied parent still provides layout params for that root.
    View root = inflater.inflate(R.layout.dialog_story_chat_award, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoryChatAwardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup assigns id before searching, so after any break id identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      RelativeLayout ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.jiazi;
      ImageView jiazi = ViewBindings.findChildViewById(rootView, id);
      if (jiazi == null) {
        break missingId;
      }

      id = R.id.roleCover;
      TopCropImageView roleCover = ViewBindings.findChildViewById(rootView, id);
      if (roleCover == null) {
        break missingId;
      }

      id = R.id.roleName;
      SourceHanSerifCNMediumTextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new DialogStoryChatAwardBinding((RelativeLayout) rootView, btnBlack, btnChat, ivFrame,
          jiazi, roleCover, roleName, statusBar, titleImage, titleLayout);
    }
    // For example, if btnBlack, btnChat and ivFrame resolve but jiazi does not, id is R.id.jiazi
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
