/*
 * Holds typed references to the views of the dialog_create_story_img layout: a LinearLayout root,
 * four TextView buttons and two plain views. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from bind called on a root inflated elsewhere. bind looks
 * up every child by id and throws if any is absent, so every public field is non-null once an
 * instance exists.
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

public final class DialogCreateStoryImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAiCreate;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnReadImg;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final View l1;

  @NonNull
  public final View l2;

  /**
   * Same object as rootView. bind gets it by casting the root, because the child lookup searches
   * only below the root and cannot return the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DialogCreateStoryImgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAiCreate, @NonNull TextView btnCancel, @NonNull TextView btnReadImg,
      @NonNull TextView btnUpload, @NonNull View l1, @NonNull View l2,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnAiCreate = btnAiCreate;
    this.btnCancel = btnCancel;
    this.btnReadImg = btnReadImg;
    this.btnUpload = btnUpload;
    this.l1 = l1;
    this.l2 = l2;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateStoryImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateStoryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than parent. A
    // given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_create_story_img, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateStoryImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so the first null breaks out with id naming that view.
    // For example, if btn_read_img and l_2 are both absent, only btn_read_img is reported.
    missingId: {
      id = R.id.btn_ai_create;
      TextView btnAiCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnAiCreate == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_read_img;
      TextView btnReadImg = ViewBindings.findChildViewById(rootView, id);
      if (btnReadImg == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.l_1;
      View l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l_2;
      View l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DialogCreateStoryImgBinding((LinearLayout) rootView, btnAiCreate, btnCancel,
          btnReadImg, btnUpload, l1, l2, rootLayout);
    }
    // Reached only through a break, so no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
