/*
 * Binds the views of the item_story_desc_holder layout to typed public fields, so a caller reaches
 * each one without repeating id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds eighteen child views by id in a fixed order and passes them, with
 * the root, to the private constructor. The included rank list section is stored as its own nested
 * binding rather than as a plain view. Once built, the object only holds these references and
 * keeps no other state.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.ixbevia.coslove.widget.XQJustifyTextView;
import com.gcssloop.widget.RCImageView;

public final class ItemStoryDescHolderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to RelativeLayout, so a layout whose root is any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final AvatarFrameView avatarView;

  @NonNull
  public final LinearLayout btnTipAuthor;

  @NonNull
  public final TextView chapterCount;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final RCImageView ivStoryCover;

  /**
   * Holds a nested binding for the included rank list, not a View, so that section's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final ShatterAiTheaterRankListBinding rankLayout;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final RecyclerView roleListRecycleView;

  @NonNull
  public final TextView roleTitle;

  @NonNull
  public final TextView storyAward;

  @NonNull
  public final RelativeLayout storyAwardLayout;

  @NonNull
  public final TextView storyAwardTitle;

  @NonNull
  public final XQJustifyTextView storyDesc;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView userName;

  /**
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private ItemStoryDescHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout authorLayout, @NonNull AvatarFrameView avatarView,
      @NonNull LinearLayout btnTipAuthor, @NonNull TextView chapterCount,
      @NonNull TextView commentsCount, @NonNull LinearLayout commentsLayout,
      @NonNull TextView expandText, @NonNull RCImageView ivStoryCover,
      @NonNull ShatterAiTheaterRankListBinding rankLayout, @NonNull TextView rankTitle,
      @NonNull RecyclerView roleListRecycleView, @NonNull TextView roleTitle,
      @NonNull TextView storyAward, @NonNull RelativeLayout storyAwardLayout,
      @NonNull TextView storyAwardTitle, @NonNull XQJustifyTextView storyDesc,
      @NonNull TextView storyTitle, @NonNull TextView userName) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.avatarView = avatarView;
    this.btnTipAuthor = btnTipAuthor;
    this.chapterCount = chapterCount;
    this.commentsCount = commentsCount;
    this.commentsLayout = commentsLayout;
    this.expandText = expandText;
    this.ivStoryCover = ivStoryCover;
    this.rankLayout = rankLayout;
    this.rankTitle = rankTitle;
    this.roleListRecycleView = roleListRecycleView;
    this.roleTitle = roleTitle;
    this.storyAward = storyAward;
    this.storyAwardLayout = storyAwardLayout;
    this.storyAwardTitle = storyAwardTitle;
    this.storyDesc = storyDesc;
    this.storyTitle = storyTitle;
    this.userName = userName;
  }

  /**
   * Returns the exact root object that was given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemStoryDescHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, still goes to the inflater so the root's layout params are built for
   * it, while attaching is done by hand afterwards; attachToParent true with a null parent fails
   * on addView with a NullPointerException.
   */
  @NonNull
  public static ItemStoryDescHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_desc_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null when no view below
   * rootView has that id. The first null ends the search, so later ids are never checked: if
   * storyAwardLayout is missing, the lookups for storyAwardTitle, storyDesc, storyTitle and
   * userName never run, and the error names storyAwardLayout.
   */
  @NonNull
  public static ItemStoryDescHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id whose
      // lookup failed.
      id = R.id.authorLayout;
      RelativeLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarFrameView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnTipAuthor;
      LinearLayout btnTipAuthor = ViewBindings.findChildViewById(rootView, id);
      if (btnTipAuthor == null) {
        break missingId;
      }

      id = R.id.chapterCount;
      TextView chapterCount = ViewBindings.findChildViewById(rootView, id);
      if (chapterCount == null) {
        break missingId;
      }

      id = R.id.commentsCount;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.ivStoryCover;
      RCImageView ivStoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryCover == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      View rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }
      // The found include view is wrapped at once, before the rankTitle lookup, and the
      // constructor receives this nested binding in place of the raw view.
      ShatterAiTheaterRankListBinding binding_rankLayout = ShatterAiTheaterRankListBinding.bind(rankLayout);

      id = R.id.rankTitle;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.roleListRecycleView;
      RecyclerView roleListRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (roleListRecycleView == null) {
        break missingId;
      }

      id = R.id.roleTitle;
      TextView roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      id = R.id.storyAward;
      TextView storyAward = ViewBindings.findChildViewById(rootView, id);
      if (storyAward == null) {
        break missingId;
      }

      id = R.id.storyAwardLayout;
      RelativeLayout storyAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyAwardLayout == null) {
        break missingId;
      }

      id = R.id.storyAwardTitle;
      TextView storyAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyAwardTitle == null) {
        break missingId;
      }

      id = R.id.storyDesc;
      XQJustifyTextView storyDesc = ViewBindings.findChildViewById(rootView, id);
      if (storyDesc == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new ItemStoryDescHolderBinding((RelativeLayout) rootView, authorLayout, avatarView,
          btnTipAuthor, chapterCount, commentsCount, commentsLayout, expandText, ivStoryCover,
          binding_rankLayout, rankTitle, roleListRecycleView, roleTitle, storyAward,
          storyAwardLayout, storyAwardTitle, storyDesc, storyTitle, userName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message; throwing here means a caller never receives a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
