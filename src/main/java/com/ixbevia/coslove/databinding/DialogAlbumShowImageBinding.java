/*
 * Wraps the ten views of the dialog_album_show_image layout together with its top
 * ConstraintLayout. inflate creates the tree detached, adds it to a parent when asked, and passes
 * the top view to bind. bind checks each id in the order the fields are declared and builds the
 * binding only after the tenth, tvUnLockTips, is found. The first absent id stops the lookup and
 * becomes the exception message, so later missing views are not reported in the same run.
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
import com.gcssloop.widget.RCImageView;

public final class DialogAlbumShowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose is declared as an ImageView while btnSave and btnShare are TextViews. The declared
   * type decides what the lookup result is cast to, so an element of another class fails in bind
   * with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnSaveLayout;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final LinearLayout llBuyMember;

  @NonNull
  public final RCImageView maskImg;

  @NonNull
  public final RCImageView resultImg;

  @NonNull
  public final TextView tvUnLockTips;

  /**
   * Private and reached only from bind's final call. Several parameters share a type (two
   * ImageView, three TextView, three LinearLayout, two RCImageView), so this order must match that
   * call exactly.
   */
  private DialogAlbumShowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnSave, @NonNull LinearLayout btnSaveLayout,
      @NonNull TextView btnShare, @NonNull LinearLayout imgLayout, @NonNull ImageView ivStone,
      @NonNull LinearLayout llBuyMember, @NonNull RCImageView maskImg,
      @NonNull RCImageView resultImg, @NonNull TextView tvUnLockTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnSaveLayout = btnSaveLayout;
    this.btnShare = btnShare;
    this.imgLayout = imgLayout;
    this.ivStone = ivStone;
    this.llBuyMember = llBuyMember;
    this.maskImg = maskImg;
    this.resultImg = resultImg;
    this.tvUnLockTips = tvUnLockTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view joins parent only through the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_album_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumShowImageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSaveLayout;
      LinearLayout btnSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLayout == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.ivStone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      id = R.id.llBuyMember;
      LinearLayout llBuyMember = ViewBindings.findChildViewById(rootView, id);
      if (llBuyMember == null) {
        break missingId;
      }

      // maskImg and resultImg are both RCImageView, so swapping their ids or arguments would still
      // compile; only the names keep them apart.
      id = R.id.maskImg;
      RCImageView maskImg = ViewBindings.findChildViewById(rootView, id);
      if (maskImg == null) {
        break missingId;
      }

      id = R.id.resultImg;
      RCImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.tvUnLockTips;
      TextView tvUnLockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLockTips == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned views, so the binding never holds a null
      // field.
      return new DialogAlbumShowImageBinding((ConstraintLayout) rootView, btnClose, btnSave,
          btnSaveLayout, btnShare, imgLayout, ivStone, llBuyMember, maskImg, resultImg,
          tvUnLockTips);
    }
    // id keeps the value of the lookup that failed; for example, a layout without ivStone makes
    // this the resource name for R.id.ivStone, and the exception reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
