/*
 * Connects the item_offical_role layout to typed references for two role cards shown side by side,
 * each card made of the same set of views with a Left or Right suffix. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up every required child by id, casts
 * the root to ExposureLinearLayout and hands everything to the private constructor. The
 * constructor is the only place the fields are set, so an instance exists only when every view was
 * found. A missing id stops binding with a NullPointerException that names the resource. Apart
 * from these view references the class keeps no state.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.utils.exposure.view.ExposureLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemOfficalRoleBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind stores this same object in
   * exposureRoot as well, so the two fields always refer to one view.
   */
  @NonNull
  private final ExposureLinearLayout rootView;

  /**
   * Fields come in fourteen Left/Right pairs, and the ids of each pair differ only in that suffix,
   * so code that updates one card can use the matching field of the other.
   */
  @NonNull
  public final TextView belongToLeft;

  @NonNull
  public final TextView belongToRight;

  @NonNull
  public final TextView chattedUsersLeft;

  @NonNull
  public final TextView chattedUsersRight;

  @NonNull
  public final ConstraintLayout clRoleLeft;

  @NonNull
  public final ConstraintLayout clRoleRight;

  @NonNull
  public final CardView cvContentLeft;

  @NonNull
  public final CardView cvContentRight;

  /**
   * Not found by id: bind casts rootView itself, so this is the same instance getRoot returns and
   * not a separate child.
   */
  @NonNull
  public final ExposureLinearLayout exposureRoot;

  @NonNull
  public final ImageView imgChatLeft;

  @NonNull
  public final ImageView imgChatLeftWhole;

  @NonNull
  public final ImageView imgChatRight;

  @NonNull
  public final ImageView imgChatRightWhole;

  /**
   * Declared as SVGAImageView from the svgaplayer library, so if the layout holds a different view
   * class under this id, bind fails with ClassCastException rather than returning.
   */
  @NonNull
  public final SVGAImageView ivBackgroundLeft;

  @NonNull
  public final SVGAImageView ivBackgroundRight;

  @NonNull
  public final ImageView ivHeartBeatPlayLeft;

  @NonNull
  public final ImageView ivHeartBeatPlayRight;

  @NonNull
  public final ImageView ivLockLeft;

  @NonNull
  public final ImageView ivLockRight;

  /**
   * Declared only as View, so just View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final View ivUnlockCoverLeft;

  @NonNull
  public final View ivUnlockCoverRight;

  @NonNull
  public final ImageView sexLeft;

  @NonNull
  public final ImageView sexRight;

  @NonNull
  public final TextView tvContentLeft;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvDescLeft;

  @NonNull
  public final TextView tvDescRight;

  @NonNull
  public final TextView tvNameLeft;

  @NonNull
  public final TextView tvNameRight;

  /**
   * Private and called only from bind, after every lookup has returned a non-null view; arguments
   * are stored as given, in field order.
   */
  private ItemOfficalRoleBinding(@NonNull ExposureLinearLayout rootView,
      @NonNull TextView belongToLeft, @NonNull TextView belongToRight,
      @NonNull TextView chattedUsersLeft, @NonNull TextView chattedUsersRight,
      @NonNull ConstraintLayout clRoleLeft, @NonNull ConstraintLayout clRoleRight,
      @NonNull CardView cvContentLeft, @NonNull CardView cvContentRight,
      @NonNull ExposureLinearLayout exposureRoot, @NonNull ImageView imgChatLeft,
      @NonNull ImageView imgChatLeftWhole, @NonNull ImageView imgChatRight,
      @NonNull ImageView imgChatRightWhole, @NonNull SVGAImageView ivBackgroundLeft,
      @NonNull SVGAImageView ivBackgroundRight, @NonNull ImageView ivHeartBeatPlayLeft,
      @NonNull ImageView ivHeartBeatPlayRight, @NonNull ImageView ivLockLeft,
      @NonNull ImageView ivLockRight, @NonNull View ivUnlockCoverLeft,
      @NonNull View ivUnlockCoverRight, @NonNull ImageView sexLeft, @NonNull ImageView sexRight,
      @NonNull TextView tvContentLeft, @NonNull TextView tvContentRight,
      @NonNull TextView tvDescLeft, @NonNull TextView tvDescRight, @NonNull TextView tvNameLeft,
      @NonNull TextView tvNameRight) {
    this.rootView = rootView;
    this.belongToLeft = belongToLeft;
    this.belongToRight = belongToRight;
    this.chattedUsersLeft = chattedUsersLeft;
    this.chattedUsersRight = chattedUsersRight;
    this.clRoleLeft = clRoleLeft;
    this.clRoleRight = clRoleRight;
    this.cvContentLeft = cvContentLeft;
    this.cvContentRight = cvContentRight;
    this.exposureRoot = exposureRoot;
    this.imgChatLeft = imgChatLeft;
    this.imgChatLeftWhole = imgChatLeftWhole;
    this.imgChatRight = imgChatRight;
    this.imgChatRightWhole = imgChatRightWhole;
    this.ivBackgroundLeft = ivBackgroundLeft;
    this.ivBackgroundRight = ivBackgroundRight;
    this.ivHeartBeatPlayLeft = ivHeartBeatPlayLeft;
    this.ivHeartBeatPlayRight = ivHeartBeatPlayRight;
    this.ivLockLeft = ivLockLeft;
    this.ivLockRight = ivLockRight;
    this.ivUnlockCoverLeft = ivUnlockCoverLeft;
    this.ivUnlockCoverRight = ivUnlockCoverRight;
    this.sexLeft = sexLeft;
    this.sexRight = sexRight;
    this.tvContentLeft = tvContentLeft;
    this.tvContentRight = tvContentRight;
    this.tvDescLeft = tvDescLeft;
    this.tvDescRight = tvDescRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
  }

  @Override
  @NonNull
  public ExposureLinearLayout getRoot() {
    // Same object as exposureRoot; the caller adds this view to a hierarchy when it is not already
    // attached.
    return rootView;
  }

  @NonNull
  public static ItemOfficalRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_width and layout_height are not turned into
    // LayoutParams and the view is not attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficalRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type for
    // the root; attachToRoot is false, and attaching is done by the next lines instead.
    View root = inflater.inflate(R.layout.item_offical_role, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException. Attaching happens before bind, so if binding then fails, the
      // inflated view has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches item_offical_role, whether just inflated or already held
   * by the caller. The 28 child lookups run in field order and stop at the first that returns
   * null. Each result is assigned to a typed local, so a view of the wrong class under an id
   * throws ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public static ItemOfficalRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a jump: each break missingId skips the return and goes to the
    // throw below, with id still holding the id that was not found.
    missingId: {
      // id is assigned before each lookup so that after a break it names exactly the failing view.
      // For example, if tvDescLeft is absent, the first 24 lookups succeed, id equals
      // R.id.tvDescLeft, and the message reports that resource.
      id = R.id.belongToLeft;
      TextView belongToLeft = ViewBindings.findChildViewById(rootView, id);
      if (belongToLeft == null) {
        break missingId;
      }

      id = R.id.belongToRight;
      TextView belongToRight = ViewBindings.findChildViewById(rootView, id);
      if (belongToRight == null) {
        break missingId;
      }

      id = R.id.chattedUsersLeft;
      TextView chattedUsersLeft = ViewBindings.findChildViewById(rootView, id);
      if (chattedUsersLeft == null) {
        break missingId;
      }

      id = R.id.chattedUsersRight;
      TextView chattedUsersRight = ViewBindings.findChildViewById(rootView, id);
      if (chattedUsersRight == null) {
        break missingId;
      }

      id = R.id.clRoleLeft;
      ConstraintLayout clRoleLeft = ViewBindings.findChildViewById(rootView, id);
      if (clRoleLeft == null) {
        break missingId;
      }

      id = R.id.clRoleRight;
      ConstraintLayout clRoleRight = ViewBindings.findChildViewById(rootView, id);
      if (clRoleRight == null) {
        break missingId;
      }

      id = R.id.cvContentLeft;
      CardView cvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvContentLeft == null) {
        break missingId;
      }

      id = R.id.cvContentRight;
      CardView cvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (cvContentRight == null) {
        break missingId;
      }

      // The root is cast, not looked up; if rootView is not an ExposureLinearLayout, this throws
      // ClassCastException here, after the eight lookups above and before the twenty below.
      ExposureLinearLayout exposureRoot = (ExposureLinearLayout) rootView;

      id = R.id.imgChatLeft;
      ImageView imgChatLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgChatLeft == null) {
        break missingId;
      }

      id = R.id.imgChatLeftWhole;
      ImageView imgChatLeftWhole = ViewBindings.findChildViewById(rootView, id);
      if (imgChatLeftWhole == null) {
        break missingId;
      }

      id = R.id.imgChatRight;
      ImageView imgChatRight = ViewBindings.findChildViewById(rootView, id);
      if (imgChatRight == null) {
        break missingId;
      }

      id = R.id.imgChatRightWhole;
      ImageView imgChatRightWhole = ViewBindings.findChildViewById(rootView, id);
      if (imgChatRightWhole == null) {
        break missingId;
      }

      id = R.id.ivBackgroundLeft;
      SVGAImageView ivBackgroundLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundLeft == null) {
        break missingId;
      }

      id = R.id.ivBackgroundRight;
      SVGAImageView ivBackgroundRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundRight == null) {
        break missingId;
      }

      id = R.id.ivHeartBeatPlayLeft;
      ImageView ivHeartBeatPlayLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBeatPlayLeft == null) {
        break missingId;
      }

      id = R.id.ivHeartBeatPlayRight;
      ImageView ivHeartBeatPlayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBeatPlayRight == null) {
        break missingId;
      }

      id = R.id.ivLockLeft;
      ImageView ivLockLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLockLeft == null) {
        break missingId;
      }

      id = R.id.ivLockRight;
      ImageView ivLockRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLockRight == null) {
        break missingId;
      }

      id = R.id.ivUnlockCoverLeft;
      View ivUnlockCoverLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockCoverLeft == null) {
        break missingId;
      }

      id = R.id.ivUnlockCoverRight;
      View ivUnlockCoverRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockCoverRight == null) {
        break missingId;
      }

      id = R.id.sexLeft;
      ImageView sexLeft = ViewBindings.findChildViewById(rootView, id);
      if (sexLeft == null) {
        break missingId;
      }

      id = R.id.sexRight;
      ImageView sexRight = ViewBindings.findChildViewById(rootView, id);
      if (sexRight == null) {
        break missingId;
      }

      id = R.id.tvContentLeft;
      TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLeft == null) {
        break missingId;
      }

      id = R.id.tvContentRight;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tvDescLeft;
      TextView tvDescLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLeft == null) {
        break missingId;
      }

      id = R.id.tvDescRight;
      TextView tvDescRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDescRight == null) {
        break missingId;
      }

      id = R.id.tvNameLeft;
      TextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tvNameRight;
      TextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; rootView is passed once as the root and
      // again through exposureRoot.
      return new ItemOfficalRoleBinding((ExposureLinearLayout) rootView, belongToLeft,
          belongToRight, chattedUsersLeft, chattedUsersRight, clRoleLeft, clRoleRight, cvContentLeft,
          cvContentRight, exposureRoot, imgChatLeft, imgChatLeftWhole, imgChatRight,
          imgChatRightWhole, ivBackgroundLeft, ivBackgroundRight, ivHeartBeatPlayLeft,
          ivHeartBeatPlayRight, ivLockLeft, ivLockRight, ivUnlockCoverLeft, ivUnlockCoverRight,
          sexLeft, sexRight, tvContentLeft, tvContentRight, tvDescLeft, tvDescRight, tvNameLeft,
          tvNameRight);
    }
    // Turns the failing integer id into its full resource name in package:type/entry form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
