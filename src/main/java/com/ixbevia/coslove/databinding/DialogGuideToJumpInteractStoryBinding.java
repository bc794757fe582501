/*
 * Wraps the dialog_guide_to_jump_interact_story layout in a typed holder of its child views. The
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * each required child by resource ID in a fixed order. It either returns a fully populated
 * instance or throws, naming the first ID it could not find. Once built, the instance only hands
 * out the references it stored; it keeps no other state and changes nothing in the views.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumWithStrokeTextView;

/**
 * Every public field is final and set once in the private constructor, so a caller gets either all
 * twenty-five child views or no instance at all. Instances come only from bind.
 */
public final class DialogGuideToJumpInteractStoryBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; it is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBar2;

  @NonNull
  public final LocalShapeBlurView clBlurBar1;

  @NonNull
  public final LocalShapeBlurView clBlurBar2;

  @NonNull
  public final LocalShapeBlurView clBlurBg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final ImageView ivAvatar4;

  @NonNull
  public final ImageView ivAvatar5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivSingle;

  /**
   * Typed as a SourceHanSerifCNMediumTextView, not an ImageView, so the layout entry under this ID
   * must be that class. A view of any other class makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SourceHanSerifCNMediumTextView ivSkip;

  @NonNull
  public final ImageView ivStoryCover;

  @NonNull
  public final ImageView ivTittle;

  @NonNull
  public final LinearLayout llStyle1;

  @NonNull
  public final LinearLayout llStyle2;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final SourceHanSerifCNMediumWithStrokeTextView tvName;

  @NonNull
  public final TextView tvRoleNum;

  @NonNull
  public final TextView tvSingle;

  /**
   * Only stores the references and checks nothing itself; it relies on bind having rejected every
   * null lookup before calling it.
   */
  private DialogGuideToJumpInteractStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBar2, @NonNull LocalShapeBlurView clBlurBar1,
      @NonNull LocalShapeBlurView clBlurBar2, @NonNull LocalShapeBlurView clBlurBg,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFrame,
      @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
      @NonNull ImageView ivAvatar4, @NonNull ImageView ivAvatar5, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnter, @NonNull ImageView ivSingle,
      @NonNull SourceHanSerifCNMediumTextView ivSkip, @NonNull ImageView ivStoryCover,
      @NonNull ImageView ivTittle, @NonNull LinearLayout llStyle1, @NonNull LinearLayout llStyle2,
      @NonNull TextView tvCreator, @NonNull TextView tvDesc, @NonNull TextView tvLikes,
      @NonNull SourceHanSerifCNMediumWithStrokeTextView tvName, @NonNull TextView tvRoleNum,
      @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.clBar2 = clBar2;
    this.clBlurBar1 = clBlurBar1;
    this.clBlurBar2 = clBlurBar2;
    this.clBlurBg = clBlurBg;
    this.clContent = clContent;
    this.clFrame = clFrame;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.ivSingle = ivSingle;
    this.ivSkip = ivSkip;
    this.ivStoryCover = ivStoryCover;
    this.ivTittle = ivTittle;
    this.llStyle1 = llStyle1;
    this.llStyle2 = llStyle2;
    this.tvCreator = tvCreator;
    this.tvDesc = tvDesc;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvRoleNum = tvRoleNum;
    this.tvSingle = tvSingle;
  }

  /**
   * Required by ViewBinding; returns the root stored at construction, which is the view to attach
   * or show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from the
   * layout file are not resolved against any container until the caller adds it somewhere.
   */
  @NonNull
  public static DialogGuideToJumpInteractStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root afterwards if asked. That way the
   * inflater returns the layout's own root rather than the parent, which is what bind must
   * receive.
   */
  @NonNull
  public static DialogGuideToJumpInteractStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_to_jump_interact_story, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child ID throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast when constructing the result throws
   * ClassCastException.
   */
  @NonNull
  public static DialogGuideToJumpInteractStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the first missing view's ID. For example, if clBar2 is found but
    // clBlurBar1 is not, id is R.id.clBlurBar1 and the later lookups never run.
    missingId: {
      id = R.id.clBar2;
      ConstraintLayout clBar2 = ViewBindings.findChildViewById(rootView, id);
      if (clBar2 == null) {
        break missingId;
      }

      id = R.id.clBlurBar1;
      LocalShapeBlurView clBlurBar1 = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBar1 == null) {
        break missingId;
      }

      id = R.id.clBlurBar2;
      LocalShapeBlurView clBlurBar2 = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBar2 == null) {
        break missingId;
      }

      id = R.id.clBlurBg;
      LocalShapeBlurView clBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (clBlurBg == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clFrame;
      ConstraintLayout clFrame = ViewBindings.findChildViewById(rootView, id);
      if (clFrame == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar4;
      ImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivAvatar5;
      ImageView ivAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivSingle;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.ivSkip;
      SourceHanSerifCNMediumTextView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.ivStoryCover;
      ImageView ivStoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover == null) {
        break missingId;
      }

      id = R.id.ivTittle;
      ImageView ivTittle = ViewBindings.findChildViewById(rootView, id);
      if (ivTittle == null) {
        break missingId;
      }

      id = R.id.llStyle1;
      LinearLayout llStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llStyle1 == null) {
        break missingId;
      }

      id = R.id.llStyle2;
      LinearLayout llStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llStyle2 == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvName;
      SourceHanSerifCNMediumWithStrokeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoleNum;
      TextView tvRoleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNum == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null, which is what makes the
      // constructor's @NonNull parameters hold.
      return new DialogGuideToJumpInteractStoryBinding((ConstraintLayout) rootView, clBar2,
          clBlurBar1, clBlurBar2, clBlurBg, clContent, clFrame, ivAvatar1, ivAvatar2, ivAvatar3,
          ivAvatar4, ivAvatar5, ivClose, ivEnter, ivSingle, ivSkip, ivStoryCover, ivTittle,
          llStyle1, llStyle2, tvCreator, tvDesc, tvLikes, tvName, tvRoleNum, tvSingle);
    }
    // Turns the numeric ID into its resource name so the message names the view instead of showing
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
