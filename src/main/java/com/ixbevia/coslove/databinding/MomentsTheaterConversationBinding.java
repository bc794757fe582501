/*
 * Binds the views of the moments_theater_conversation layout to typed final fields, so callers
 * reach each child without their own lookups; the layout's root must be a RelativeLayout. Callers
 * get an instance from one of the inflate overloads, which inflate the layout and then hand the
 * root to bind, or from bind on a view they already hold. bind looks up twelve child ids in a
 * fixed order and builds the binding only when every one resolves. The first id that comes back
 * null stops the lookup and is named in a NullPointerException.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiTextView;
import com.ixbevia.coslove.widget.FixNestedScrollView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.gcssloop.widget.RCRelativeLayout;

import net.center.blurview.ShapeBlurView;

/**
 * Provides direct access to all the views for a view.
 */
public final class MomentsTheaterConversationBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View clickLayout;

  @NonNull
  public final ImageView icStar;

  @NonNull
  public final RelativeLayout llWordsPanel;

  @NonNull
  public final FixNestedScrollView scrollView;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvNickName;

  @NonNull
  public final TextView tvNickNameTag;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceText;

  @NonNull
  public final RCRelativeLayout vVoicePanel;

  @NonNull
  public final ShapeBlurView vVoiceTextBg;

  @NonNull
  public final ConstraintLayout vWordsPanel;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private MomentsTheaterConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull View clickLayout, @NonNull ImageView icStar, @NonNull RelativeLayout llWordsPanel,
      @NonNull FixNestedScrollView scrollView, @NonNull EmojiTextView tvContent,
      @NonNull SourceHanSerifCNMediumTextView tvNickName, @NonNull TextView tvNickNameTag,
      @NonNull TextView tvVoiceLength, @NonNull TextView tvVoiceText,
      @NonNull RCRelativeLayout vVoicePanel, @NonNull ShapeBlurView vVoiceTextBg,
      @NonNull ConstraintLayout vWordsPanel) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.icStar = icStar;
    this.llWordsPanel = llWordsPanel;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvNickNameTag = tvNickNameTag;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceText = tvVoiceText;
    this.vVoicePanel = vVoicePanel;
    this.vVoiceTextBg = vVoiceTextBg;
    this.vWordsPanel = vWordsPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsTheaterConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it;
    // attachToRoot is always false, and any attachment happens in the next step.
    View root = inflater.inflate(R.layout.moments_theater_conversation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child is found only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout whose descendants carry all twelve ids below. A
   * missing id throws NullPointerException, and a root of another type throws ClassCastException
   * at the cast.
   */
  @NonNull
  public static MomentsTheaterConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if clickLayout is found but icStar is absent, id equals R.id.icStar when the
      // block is left.
      id = R.id.clickLayout;
      // findChildViewById returns null when no descendant has the id, and that null is the only
      // failure this method checks for.
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.icStar;
      ImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.id.llWordsPanel;
      RelativeLayout llWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (llWordsPanel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      FixNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      SourceHanSerifCNMediumTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNickNameTag;
      TextView tvNickNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameTag == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tvVoiceText;
      TextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      id = R.id.vVoicePanel;
      RCRelativeLayout vVoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (vVoicePanel == null) {
        break missingId;
      }

      id = R.id.vVoiceTextBg;
      ShapeBlurView vVoiceTextBg = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceTextBg == null) {
        break missingId;
      }

      id = R.id.vWordsPanel;
      ConstraintLayout vWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vWordsPanel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast assumes the root is a
      // RelativeLayout.
      return new MomentsTheaterConversationBinding((RelativeLayout) rootView, clickLayout, icStar,
          llWordsPanel, scrollView, tvContent, tvNickName, tvNickNameTag, tvVoiceLength,
          tvVoiceText, vVoicePanel, vVoiceTextBg, vWordsPanel);
    }
    // Turns the failing numeric id into its full resource name, so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
