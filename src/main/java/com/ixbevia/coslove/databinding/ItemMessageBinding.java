/*
 * Wraps the item_message layout in typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by ID and passes them all to the private constructor.
 * The object only holds these references, which are fixed once bind returns. Callers either
 * inflate new views or call bind on a root they already have, then read the widgets through the
 * public fields.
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
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.ixbevia.coslove.widget.EmojiTextView;
import com.ixbevia.coslove.widget.ListSvgaImageView;
import com.ixbevia.coslove.widget.MarqueeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Each public field is a non-null reference to one view in the layout, found by bind. rootView and
 * rootLayout are the same ConstraintLayout object.
 */
public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icMsgItemTag;

  @NonNull
  public final AvatarFrameView imgAvatar;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final ImageView intimacyIcon;

  @NonNull
  public final TextView intimacyLevel;

  @NonNull
  public final EmojiTextView marqueeContent;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LinearLayout marqueeViewLayout;

  @NonNull
  public final ImageView msgState;

  @NonNull
  public final View onlineDot;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout storyChatTag;

  @NonNull
  public final TextView storyChatTagTitle;

  @NonNull
  public final ListSvgaImageView svgaView;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvMarkGrey;

  @NonNull
  public final TextView tvMarkRed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView unReadNum;

  @NonNull
  public final SVGAImageView vLevelTag;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The constructor only stores them.
   */
  private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icMsgItemTag,
      @NonNull AvatarFrameView imgAvatar, @NonNull ImageView imgTip,
      @NonNull ImageView intimacyIcon, @NonNull TextView intimacyLevel,
      @NonNull EmojiTextView marqueeContent, @NonNull MarqueeView marqueeView,
      @NonNull LinearLayout marqueeViewLayout, @NonNull ImageView msgState,
      @NonNull View onlineDot, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout storyChatTag, @NonNull TextView storyChatTagTitle,
      @NonNull ListSvgaImageView svgaView, @NonNull EmojiTextView tvContent,
      @NonNull TextView tvMarkGrey, @NonNull TextView tvMarkRed, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView unReadNum, @NonNull SVGAImageView vLevelTag) {
    this.rootView = rootView;
    this.icMsgItemTag = icMsgItemTag;
    this.imgAvatar = imgAvatar;
    this.imgTip = imgTip;
    this.intimacyIcon = intimacyIcon;
    this.intimacyLevel = intimacyLevel;
    this.marqueeContent = marqueeContent;
    this.marqueeView = marqueeView;
    this.marqueeViewLayout = marqueeViewLayout;
    this.msgState = msgState;
    this.onlineDot = onlineDot;
    this.rootLayout = rootLayout;
    this.storyChatTag = storyChatTag;
    this.storyChatTagTitle = storyChatTagTitle;
    this.svgaView = svgaView;
    this.tvContent = tvContent;
    this.tvMarkGrey = tvMarkGrey;
    this.tvMarkRed = tvMarkRed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.unReadNum = unReadNum;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view, the one a caller adds to a container or uses as a list item's
    // view. It is the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. The caller must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater can build layout params for parent while
    // the view stays detached. Attaching here would make inflate return the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception comes after
    // the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // carries that ID to the error code after the block. The return at the end is the only normal
    // way out.
    missingId: {
      id = R.id.icMsgItemTag;
      // findChildViewById searches the root's descendants but not the root itself. A view with
      // this ID but another class throws ClassCastException instead of reaching the null check.
      ImageView icMsgItemTag = ViewBindings.findChildViewById(rootView, id);
      if (icMsgItemTag == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AvatarFrameView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgTip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.intimacyIcon;
      ImageView intimacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (intimacyIcon == null) {
        break missingId;
      }

      id = R.id.intimacyLevel;
      TextView intimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (intimacyLevel == null) {
        break missingId;
      }

      id = R.id.marqueeContent;
      EmojiTextView marqueeContent = ViewBindings.findChildViewById(rootView, id);
      if (marqueeContent == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.marqueeViewLayout;
      LinearLayout marqueeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeViewLayout == null) {
        break missingId;
      }

      id = R.id.msgState;
      ImageView msgState = ViewBindings.findChildViewById(rootView, id);
      if (msgState == null) {
        break missingId;
      }

      id = R.id.onlineDot;
      View onlineDot = ViewBindings.findChildViewById(rootView, id);
      if (onlineDot == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID. This step cannot break to the error path, but it
      // throws ClassCastException if the root is not a ConstraintLayout. Because it runs after the
      // onlineDot lookup, a view missing earlier in the order is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.storyChatTag;
      LinearLayout storyChatTag = ViewBindings.findChildViewById(rootView, id);
      if (storyChatTag == null) {
        break missingId;
      }

      id = R.id.storyChatTagTitle;
      TextView storyChatTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyChatTagTitle == null) {
        break missingId;
      }

      id = R.id.svgaView;
      ListSvgaImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMarkGrey;
      TextView tvMarkGrey = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkGrey == null) {
        break missingId;
      }

      id = R.id.tvMarkRed;
      TextView tvMarkRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkRed == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unReadNum;
      TextView unReadNum = ViewBindings.findChildViewById(rootView, id);
      if (unReadNum == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new ItemMessageBinding((ConstraintLayout) rootView, icMsgItemTag, imgAvatar, imgTip,
          intimacyIcon, intimacyLevel, marqueeContent, marqueeView, marqueeViewLayout, msgState,
          onlineDot, rootLayout, storyChatTag, storyChatTagTitle, svgaView, tvContent, tvMarkGrey,
          tvMarkRed, tvTime, tvTitle, unReadNum, vLevelTag);
    }
    // Only the first missing ID is reported, by resource name, for example
    // "com.ixbevia.coslove:id/tvTime". Views later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the @NonNull fields: bind never returns a binding that holds a
    // null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
