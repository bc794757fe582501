/*
 * Gives typed access to thirteen required child views of the dialog_create_factory_new layout,
 * plus its ConstraintLayout root. The inflate overloads build the tree and defer to bind. bind
 * looks up ids in a fixed sequence and throws with the name of the first one absent; it constructs
 * the binding only when all of them are found. Several ids share names with
 * DialogCreateFactoryBinding but have different view types here, so code written against one
 * binding's field types cannot be reused on the other unchanged.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogCreateFactoryNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ConstraintLayout clPanel;

  /**
   * An SVGAImageView from the svgaplayer library, whereas DialogCreateFactoryBinding types ivClose
   * as a plain ImageView; the layout must declare this class, or a subclass, for bind to succeed.
   */
  @NonNull
  public final SVGAImageView ivClose;

  @NonNull
  public final ImageView ivCreateAIGroup;

  @NonNull
  public final SVGAImageView ivCreateAIRole;

  @NonNull
  public final ImageView ivCreateStory;

  @NonNull
  public final ImageView ivCreateTheater;

  @NonNull
  public final ImageView ivTittleText;

  /**
   * A ConstraintLayout here, while DialogCreateFactoryBinding types the same id as LinearLayout,
   * so layout-param code written for one will not fit the other.
   */
  @NonNull
  public final ConstraintLayout llAICreate;

  @NonNull
  public final LinearLayout llBottomPanel;

  /**
   * An ImageView in this layout, though the same id is a LinearLayout in
   * DialogCreateFactoryBinding.
   */
  @NonNull
  public final ImageView llGuide;

  @NonNull
  public final LinearLayout llTopPanel;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vDark;

  private DialogCreateFactoryNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalShapeBlurView clBlurBg, @NonNull ConstraintLayout clPanel,
      @NonNull SVGAImageView ivClose, @NonNull ImageView ivCreateAIGroup,
      @NonNull SVGAImageView ivCreateAIRole, @NonNull ImageView ivCreateStory,
      @NonNull ImageView ivCreateTheater, @NonNull ImageView ivTittleText,
      @NonNull ConstraintLayout llAICreate, @NonNull LinearLayout llBottomPanel,
      @NonNull ImageView llGuide, @NonNull LinearLayout llTopPanel, @NonNull View vDark) {
    this.rootView = rootView;
    this.clBlurBg = clBlurBg;
    this.clPanel = clPanel;
    this.ivClose = ivClose;
    this.ivCreateAIGroup = ivCreateAIGroup;
    this.ivCreateAIRole = ivCreateAIRole;
    this.ivCreateStory = ivCreateStory;
    this.ivCreateTheater = ivCreateTheater;
    this.ivTittleText = ivTittleText;
    this.llAICreate = llAICreate;
    this.llBottomPanel = llBottomPanel;
    this.llGuide = llGuide;
    this.llTopPanel = llTopPanel;
    this.vDark = vDark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFactoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFactoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below, and
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_create_factory_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFactoryNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // Checks run from clBlurBg down to vDark, and the first miss ends them, so only the earliest
    // absent id is reported even if later ones are also missing.
    missingId: {
      id = R.id.clBlurBg;
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // The generic lookup result is cast on assignment; if the view with this id is not an
      // SVGAImageView, a ClassCastException is thrown here instead of the missing-view error.
      SVGAImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCreateAIGroup;
      ImageView ivCreateAIGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAIGroup == null) {
        break missingId;
      }

      id = R.id.ivCreateAIRole;
      SVGAImageView ivCreateAIRole = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAIRole == null) {
        break missingId;
      }

      id = R.id.ivCreateStory;
      ImageView ivCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateStory == null) {
        break missingId;
      }

      id = R.id.ivCreateTheater;
      ImageView ivCreateTheater = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTheater == null) {
        break missingId;
      }

      id = R.id.ivTittleText;
      ImageView ivTittleText = ViewBindings.findChildViewById(rootView, id);
      if (ivTittleText == null) {
        break missingId;
      }

      id = R.id.llAICreate;
      ConstraintLayout llAICreate = ViewBindings.findChildViewById(rootView, id);
      if (llAICreate == null) {
        break missingId;
      }

      id = R.id.llBottomPanel;
      LinearLayout llBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPanel == null) {
        break missingId;
      }

      id = R.id.llGuide;
      ImageView llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llTopPanel;
      LinearLayout llTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTopPanel == null) {
        break missingId;
      }

      id = R.id.vDark;
      View vDark = ViewBindings.findChildViewById(rootView, id);
      if (vDark == null) {
        break missingId;
      }

      // The root cast happens here, after all thirteen children are found; a root of another class
      // fails with ClassCastException.
      return new DialogCreateFactoryNewBinding((ConstraintLayout) rootView, clBlurBg, clPanel,
          ivClose, ivCreateAIGroup, ivCreateAIRole, ivCreateStory, ivCreateTheater, ivTittleText,
          llAICreate, llBottomPanel, llGuide, llTopPanel, vDark);
    }
    // Maps the id where the lookup stopped to its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
