/*
 * Holds typed references to the thirteen required child views of the shatter_heart_moments_bottom
 * layout and to its FrameLayout root, so callers can reach them without looking them up again.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each child in a fixed
 * order and calls the private constructor only after every lookup has succeeded, so a returned
 * binding never has a null field. All fields are final and set once, which ties each binding to
 * the single tree it was built from.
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
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterHeartMomentsBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView btnEnter;

  @NonNull
  public final RelativeLayout btnEnter2;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final LinearLayout enterViewLock;

  @NonNull
  public final RelativeLayout heartMomentsEnter;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView sendContent;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final TextView theaterEnterTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView unLockStone;

  @NonNull
  public final RCRelativeLayout waitLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null; the constructor just stores the references.
   */
  private ShatterHeartMomentsBottomBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView btnEnter, @NonNull RelativeLayout btnEnter2,
      @NonNull ImageView btnSend, @NonNull LinearLayout enterViewLock,
      @NonNull RelativeLayout heartMomentsEnter, @NonNull RCImageView ivCover,
      @NonNull TextView sendContent, @NonNull LinearLayout sendLayout,
      @NonNull TextView theaterEnterTip, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView unLockStone, @NonNull RCRelativeLayout waitLayout) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnEnter2 = btnEnter2;
    this.btnSend = btnSend;
    this.enterViewLock = enterViewLock;
    this.heartMomentsEnter = heartMomentsEnter;
    this.ivCover = ivCover;
    this.sendContent = sendContent;
    this.sendLayout = sendLayout;
    this.theaterEnterTip = theaterEnterTip;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.unLockStone = unLockStone;
    this.waitLayout = waitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent and no attach, the root gets no parent-derived
   * LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static ShatterHeartMomentsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent only supplies LayoutParams; the
   * root is added by hand when attachToParent is true. That case needs a non-null parent, or
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ShatterHeartMomentsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_heart_moments_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required descendant under rootView before building the binding; rootView must
   * be a FrameLayout, or the cast in the return statement throws a ClassCastException once all
   * lookups have passed.
   */
  @NonNull
  public static ShatterHeartMomentsBottomBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so a break leaves the labeled block with id still
    // naming the missing view. For example, if btnEnter is found but btnEnter2 is not, id stays
    // R.id.btnEnter2 and the error names that resource.
    int id;
    missingId: {
      id = R.id.btnEnter;
      SVGAImageView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnEnter2;
      RelativeLayout btnEnter2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter2 == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.enterViewLock;
      LinearLayout enterViewLock = ViewBindings.findChildViewById(rootView, id);
      if (enterViewLock == null) {
        break missingId;
      }

      id = R.id.heartMomentsEnter;
      RelativeLayout heartMomentsEnter = ViewBindings.findChildViewById(rootView, id);
      if (heartMomentsEnter == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.sendContent;
      TextView sendContent = ViewBindings.findChildViewById(rootView, id);
      if (sendContent == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.theaterEnterTip;
      TextView theaterEnterTip = ViewBindings.findChildViewById(rootView, id);
      if (theaterEnterTip == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unLockStone;
      TextView unLockStone = ViewBindings.findChildViewById(rootView, id);
      if (unLockStone == null) {
        break missingId;
      }

      id = R.id.waitLayout;
      RCRelativeLayout waitLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitLayout == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so the root cast is the only step left unchecked.
      return new ShatterHeartMomentsBottomBinding((FrameLayout) rootView, btnEnter, btnEnter2,
          btnSend, enterViewLock, heartMomentsEnter, ivCover, sendContent, sendLayout,
          theaterEnterTip, tvContent, tvTitle, unLockStone, waitLayout);
    }
    // Reached only through a break; the resource name is fetched just for the message, and the
    // first missing view in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
