/*
 * Binds the views of the capsule comment reply layout to typed fields, extending the plain comment
 * item with expand and collapse controls, a progress bar and extra labels. The inflate methods
 * build the tree and pass its root to bind, or a caller passes an existing root to bind directly.
 * bind looks up 28 children by id in a fixed order, takes one more view by casting the root, and
 * passes all of them to the private constructor. The fields are final and are only read by
 * callers; this type sets no text, visibility or listeners on any view.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
 * Holds view references only, so each inflated copy of the reply layout needs its own binding, and
 * one binding must not be reused for another tree.
 */
public final class ItemCapsuleItemCommentReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are camel case while some ids use underscores (this one comes from btn_collapse),
   * so a missing-id message shows the underscore form.
   */
  @NonNull
  public final LinearLayout btnCollapse;

  @NonNull
  public final LinearLayout btnExpand;

  @NonNull
  public final LinearLayout btnExpandMore;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final RCImageView commentImage;

  /**
   * Same object as the root returned by getRoot, since bind casts the root into this field instead
   * of searching for it.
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
  public final ImageView ivSq;

  @NonNull
  public final ImageView ivZk;

  @NonNull
  public final ImageView ivZk1;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final FinancialNumberRegularTextView likeNum;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llTimeAndIp;

  @NonNull
  public final TextView meTag;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Looked up like every other child and never null once built; whether it shows is left to the
   * code that uses this binding.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * A RelativeLayout here, while the plain comment item binds a LinearLayout under the same id, so
   * code shared between the two layouts cannot assume one type for this field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView timeAndIp;

  @NonNull
  public final TextView tvExpandCount;

  @NonNull
  public final TextView tvHF;

  @NonNull
  public final TextView tvSq;

  @NonNull
  public final TextView tvZk;

  @NonNull
  public final AvatarFrameView userAvatar;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final SVGAImageView vLevelTag;

  private ItemCapsuleItemCommentReplyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCollapse, @NonNull LinearLayout btnExpand,
      @NonNull LinearLayout btnExpandMore, @NonNull TextView commentContent,
      @NonNull RCImageView commentImage, @NonNull FrameLayout commentLayout,
      @NonNull ConstraintLayout commentMain, @NonNull TextView icOfficial,
      @NonNull ImageView ivLike, @NonNull ImageView ivSq, @NonNull ImageView ivZk,
      @NonNull ImageView ivZk1, @NonNull LinearLayout layoutLike,
      @NonNull FinancialNumberRegularTextView likeNum, @NonNull View line,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llTimeAndIp, @NonNull TextView meTag,
      @NonNull LinearLayout nameLayout, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rootLayout, @NonNull TextView timeAndIp,
      @NonNull TextView tvExpandCount, @NonNull TextView tvHF, @NonNull TextView tvSq,
      @NonNull TextView tvZk, @NonNull AvatarFrameView userAvatar, @NonNull TextView userNickname,
      @NonNull SVGAImageView vLevelTag) {
    // Called only from bind after every lookup succeeded, so no argument is null.
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.btnExpand = btnExpand;
    this.btnExpandMore = btnExpandMore;
    this.commentContent = commentContent;
    this.commentImage = commentImage;
    this.commentLayout = commentLayout;
    this.commentMain = commentMain;
    this.icOfficial = icOfficial;
    this.ivLike = ivLike;
    this.ivSq = ivSq;
    this.ivZk = ivZk;
    this.ivZk1 = ivZk1;
    this.layoutLike = layoutLike;
    this.likeNum = likeNum;
    this.line = line;
    this.llExpand = llExpand;
    this.llTimeAndIp = llTimeAndIp;
    this.meTag = meTag;
    this.nameLayout = nameLayout;
    this.pbLoading = pbLoading;
    this.rootLayout = rootLayout;
    this.timeAndIp = timeAndIp;
    this.tvExpandCount = tvExpandCount;
    this.tvHF = tvHF;
    this.tvSq = tvSq;
    this.tvZk = tvZk;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout top view, the same view that the commentLayout field holds.
    return rootView;
  }

  @NonNull
  public static ItemCapsuleItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root and supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because the attach flag passed to the
    // inflater is always false; the optional attach happens next.
    View root = inflater.inflate(R.layout.item_capsule_item_comment_reply, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleItemCommentReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: break leaves id set to the id not
    // found, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.btn_collapse;
      // Searches the root's children for the id; the declared variable type fixes the cast, so a
      // view of another class under this id throws ClassCastException here.
      LinearLayout btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      LinearLayout btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_expand_more;
      LinearLayout btnExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandMore == null) {
        break missingId;
      }

      id = R.id.commentContent;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentImage;
      RCImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      // No search: this field is the root cast to FrameLayout, so a root of any other type fails
      // with ClassCastException before the remaining lookups run.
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

      id = R.id.ivSq;
      ImageView ivSq = ViewBindings.findChildViewById(rootView, id);
      if (ivSq == null) {
        break missingId;
      }

      id = R.id.ivZk;
      ImageView ivZk = ViewBindings.findChildViewById(rootView, id);
      if (ivZk == null) {
        break missingId;
      }

      id = R.id.ivZk1;
      ImageView ivZk1 = ViewBindings.findChildViewById(rootView, id);
      if (ivZk1 == null) {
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

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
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

      // Worked case: if the layout lacks pb_loading, the 18 lookups above pass, id holds
      // R.id.pb_loading, and the message names package:id/pb_loading.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.timeAndIp;
      TextView timeAndIp = ViewBindings.findChildViewById(rootView, id);
      if (timeAndIp == null) {
        break missingId;
      }

      id = R.id.tv_expand_count;
      TextView tvExpandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCount == null) {
        break missingId;
      }

      id = R.id.tvHF;
      TextView tvHF = ViewBindings.findChildViewById(rootView, id);
      if (tvHF == null) {
        break missingId;
      }

      id = R.id.tvSq;
      TextView tvSq = ViewBindings.findChildViewById(rootView, id);
      if (tvSq == null) {
        break missingId;
      }

      id = R.id.tvZk;
      TextView tvZk = ViewBindings.findChildViewById(rootView, id);
      if (tvZk == null) {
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

      // Reached only when all 28 lookups returned a view, so every field of the new binding is
      // set.
      return new ItemCapsuleItemCommentReplyBinding((FrameLayout) rootView, btnCollapse, btnExpand,
          btnExpandMore, commentContent, commentImage, commentLayout, commentMain, icOfficial,
          ivLike, ivSq, ivZk, ivZk1, layoutLike, likeNum, line, llExpand, llTimeAndIp, meTag,
          nameLayout, pbLoading, rootLayout, timeAndIp, tvExpandCount, tvHF, tvSq, tvZk, userAvatar,
          userNickname, vLevelTag);
    }
    // Resolves the int id into its full resource name so the message tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers either get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
