/*
 * Binds the views of the activity_ai_group_detail layout to thirteen typed public fields plus a
 * ConstraintLayout root. Callers either inflate a new layout or pass an existing root to bind, and
 * both paths end in bind. bind resolves every id in turn and returns a binding only when all are
 * present. Otherwise it throws NullPointerException with the resource name of the first missing
 * id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivityAiGroupDetailBinding implements ViewBinding {
  /**
   * Layout root, a ConstraintLayout like clBottom and clToolbar, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCheckPublic;

  @NonNull
  public final ImageView btnGuide;

  /**
   * btnSave is a LinearLayout rather than an ImageView like the other btn fields, so code that
   * treats it as an image will not compile.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout chatGroupShatterLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout infoShatterLayout;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final FrameLayout prologueShatterLayout;

  @NonNull
  public final FrameLayout relationshipShatterLayout;

  /**
   * Scrolling container; views inside it are still found, because each lookup searches the whole
   * subtree below the root.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout settingShatterLayout;

  private ActivityAiGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCheckPublic, @NonNull ImageView btnGuide,
      @NonNull LinearLayout btnSave, @NonNull FrameLayout chatGroupShatterLayout,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clToolbar,
      @NonNull FrameLayout infoShatterLayout, @NonNull LinearLayout llOpen,
      @NonNull FrameLayout prologueShatterLayout, @NonNull FrameLayout relationshipShatterLayout,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout settingShatterLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCheckPublic = btnCheckPublic;
    this.btnGuide = btnGuide;
    this.btnSave = btnSave;
    this.chatGroupShatterLayout = chatGroupShatterLayout;
    this.clBottom = clBottom;
    this.clToolbar = clToolbar;
    this.infoShatterLayout = infoShatterLayout;
    this.llOpen = llOpen;
    this.prologueShatterLayout = prologueShatterLayout;
    this.relationshipShatterLayout = relationshipShatterLayout;
    this.scroll = scroll;
    this.settingShatterLayout = settingShatterLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return parent
    // instead of the layout root that bind needs. The view is then added with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiGroupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out leaves id set to the id that failed and jumps to the error path after the
    // block.
    missingId: {
      // XML ids use snake_case such as btn_back while the fields are camelCase; renaming an id in
      // the layout means changing the R.id reference here.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_check_public;
      ImageView btnCheckPublic = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPublic == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chatGroupShatterLayout;
      FrameLayout chatGroupShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupShatterLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.infoShatterLayout;
      FrameLayout infoShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoShatterLayout == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.prologueShatterLayout;
      FrameLayout prologueShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (prologueShatterLayout == null) {
        break missingId;
      }

      id = R.id.relationshipShatterLayout;
      FrameLayout relationshipShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipShatterLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settingShatterLayout;
      FrameLayout settingShatterLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingShatterLayout == null) {
        break missingId;
      }

      // All thirteen lookups have returned non-null by this point; the cast to ConstraintLayout
      // fails with ClassCastException if the root view is of another type.
      return new ActivityAiGroupDetailBinding((ConstraintLayout) rootView, btnBack, btnCheckPublic,
          btnGuide, btnSave, chatGroupShatterLayout, clBottom, clToolbar, infoShatterLayout, llOpen,
          prologueShatterLayout, relationshipShatterLayout, scroll, settingShatterLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form. Checks run top to
    // bottom, so if cl_toolbar and scroll are both absent, the message names cl_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
