/*
 * Binds the views of the capsule comment item layout to typed fields, so callers can reach each
 * child without their own lookups. A caller gets an instance from one of the inflate methods,
 * which build the view tree and pass its root to bind. A caller can also call bind directly on a
 * tree that is already inflated. bind resolves every required child by id, in a fixed order, and
 * hands them all to the private constructor. Every field is final and set once there, so an
 * instance stays tied to the one view tree it was built from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.ixbevia.coslove.widget.FinancialNumberRegularTextView;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds view references only and keeps no other state, so each newly inflated copy of the layout
 * needs its own binding.
 */
public final class ItemCapsuleItemCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final RCImageView commentImage;

  /**
   * This is the same object that getRoot returns, because bind takes it by casting the root rather
   * than by searching children; a change made through either reference affects one view.
   */
  @NonNull
  public final FrameLayout commentLayout;

  @NonNull
  public final ConstraintLayout commentMain;

  @NonNull
  public final TextView icOfficial;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final FinancialNumberRegularTextView likeNum;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTimeAndIp;

  @NonNull
  public final TextView meTag;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Found by child search, so this is a descendant of the root and never the root itself, unlike
   * commentLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeAndIp;

  @NonNull
  public final AvatarFrameView userAvatar;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final SVGAImageView vLevelTag;

  private ItemCapsuleItemCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commentContent, @NonNull RCImageView commentImage,
      @NonNull FrameLayout commentLayout, @NonNull ConstraintLayout commentMain,
      @NonNull TextView icOfficial, @NonNull ImageView ivLike, @NonNull LinearLayout layoutLike,
      @NonNull FinancialNumberRegularTextView likeNum, @NonNull View line,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTimeAndIp, @NonNull TextView meTag,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView timeAndIp, @NonNull AvatarFrameView userAvatar,
      @NonNull TextView userNickname, @NonNull SVGAImageView vLevelTag) {
    // Only bind reaches this constructor, and bind has already checked every argument for null, so
    // the @NonNull marks hold.
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentImage = commentImage;
    this.commentLayout = commentLayout;
    this.commentMain = commentMain;
    this.icOfficial = icOfficial;
    this.ivLike = ivLike;
    this.layoutLike = layoutLike;
    this.likeNum = likeNum;
    this.line = line;
    this.llContent = llContent;
    this.llTimeAndIp = llTimeAndIp;
    this.meTag = meTag;
    this.nameLayout = nameLayout;
    this.rootLayout = rootLayout;
    this.timeAndIp = timeAndIp;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout at the top of the tree, the view a caller adds to a container or
    // uses as a list item view.
    return rootView;
  }

  @NonNull
  public static ItemCapsuleItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree has no parent and no layout params from
    // one; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params made for that parent, but the inflater
    // is always told not to attach; attaching, when asked for, happens only in the next step.
    View root = inflater.inflate(R.layout.item_capsule_item_comment, parent, false);
    if (attachToParent) {
      // Attaches before binding, and with attachToParent true the parent must be non-null, since
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleItemCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the id that was not found; only a complete pass reaches the return.
    missingId: {
      id = R.id.commentContent;
      // The library searches the root's children, and the result type is inferred from the
      // variable, so a view of another class under this id fails here with ClassCastException.
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentImage;
      RCImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      // Takes no lookup because this view is the root itself; the cast needs rootView to be a
      // FrameLayout, and another root type throws ClassCastException instead of the missing-id
      // error.
      FrameLayout commentLayout = (FrameLayout) rootView;

      id = R.id.commentMain;
      ConstraintLayout commentMain = ViewBindings.findChildViewById(rootView, id);
      if (commentMain == null) {
        break missingId;
      }

      id = R.id.icOfficial;
      TextView icOfficial = ViewBindings.findChildViewById(rootView, id);
      if (icOfficial == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.likeNum;
      FinancialNumberRegularTextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_timeAndIp;
      LinearLayout llTimeAndIp = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAndIp == null) {
        break missingId;
      }

      id = R.id.meTag;
      TextView meTag = ViewBindings.findChildViewById(rootView, id);
      if (meTag == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.timeAndIp;
      TextView timeAndIp = ViewBindings.findChildViewById(rootView, id);
      if (timeAndIp == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarFrameView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view; the root is cast again for the private
      // rootView field.
      return new ItemCapsuleItemCommentBinding((FrameLayout) rootView, commentContent, commentImage,
          commentLayout, commentMain, icOfficial, ivLike, layoutLike, likeNum, line, llContent,
          llTimeAndIp, meTag, nameLayout, rootLayout, timeAndIp, userAvatar, userNickname,
          vLevelTag);
    }
    // Worked case: if the tree has no R.id.ivLike, the four lookups before it pass, id holds
    // R.id.ivLike, and getResourceName gives a full name such as package:id/ivLike for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as an exception rather than returning null, so a caller never gets a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
