/*
 * Binds the shatter_capsule_bottom_bar layout, whose root is a FrameLayout, to twelve typed child
 * views: several RelativeLayout containers, image views, an SVGAImageView from the SVGA player
 * library, two FinancialNumberMediumTextView views named likeCount and commentCount, the TextView
 * loadJY and the LinearLayout optLayout. Both inflate overloads funnel into bind. bind resolves
 * the twelve ids one after another and either constructs the binding with every field set or
 * throws a NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterCapsuleBottomBarBinding implements ViewBinding {
  /**
   * Unlike the theater bindings, the root here is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout btnLike;

  /**
   * App text view type; the view found for commentCount must be this class, or bind throws a
   * ClassCastException at the lookup.
   */
  @NonNull
  public final FinancialNumberMediumTextView commentCount;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final RelativeLayout commentNumLayout;

  @NonNull
  public final ImageView goComment;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView iconLike;

  /**
   * SVGAImageView from the player library; bind's assignment checks the found view against this
   * class.
   */
  @NonNull
  public final SVGAImageView iconLikeSvga;

  @NonNull
  public final FinancialNumberMediumTextView likeCount;

  @NonNull
  public final TextView loadJY;

  @NonNull
  public final LinearLayout optLayout;

  private ShatterCapsuleBottomBarBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout btnLike,
      @NonNull FinancialNumberMediumTextView commentCount, @NonNull ImageView commentIv,
      @NonNull RelativeLayout commentNumLayout, @NonNull ImageView goComment,
      @NonNull RelativeLayout iconLayout, @NonNull ImageView iconLike,
      @NonNull SVGAImageView iconLikeSvga, @NonNull FinancialNumberMediumTextView likeCount,
      @NonNull TextView loadJY, @NonNull LinearLayout optLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnLike = btnLike;
    this.commentCount = commentCount;
    this.commentIv = commentIv;
    this.commentNumLayout = commentNumLayout;
    this.goComment = goComment;
    this.iconLayout = iconLayout;
    this.iconLike = iconLike;
    this.iconLikeSvga = iconLikeSvga;
    this.likeCount = likeCount;
    this.loadJY = loadJY;
    this.optLayout = optLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCapsuleBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCapsuleBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the returned view as the bar's own
    // FrameLayout; addView below attaches it only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.shatter_capsule_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCapsuleBottomBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order of the constructor's parameters; for example, a layout lacking both
    // iconLike and optLayout reports iconLike, since the eighth check breaks before the twelfth
    // runs.
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnLike;
      RelativeLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.commentCount;
      FinancialNumberMediumTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentIv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.commentNumLayout;
      RelativeLayout commentNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentNumLayout == null) {
        break missingId;
      }

      id = R.id.goComment;
      ImageView goComment = ViewBindings.findChildViewById(rootView, id);
      if (goComment == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iconLike;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.iconLikeSvga;
      SVGAImageView iconLikeSvga = ViewBindings.findChildViewById(rootView, id);
      if (iconLikeSvga == null) {
        break missingId;
      }

      id = R.id.likeCount;
      FinancialNumberMediumTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.loadJY;
      TextView loadJY = ViewBindings.findChildViewById(rootView, id);
      if (loadJY == null) {
        break missingId;
      }

      id = R.id.optLayout;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed; the cast makes a root that is not a
      // FrameLayout fail with a ClassCastException.
      return new ShatterCapsuleBottomBarBinding((FrameLayout) rootView, bottomLayout, btnLike,
          commentCount, commentIv, commentNumLayout, goComment, iconLayout, iconLike, iconLikeSvga,
          likeCount, loadJY, optLayout);
    }
    // id still holds the value of the failing lookup here, so getResourceName names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
