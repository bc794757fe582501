/*
 * Wraps an inflated item_ai_theater_create_chapter layout in an object holding typed references to
 * its root LinearLayout and twenty-eight descendant views, so callers reach each view through a
 * final field instead of searching by id. Both inflate overloads end in bind. bind looks up every
 * required view once, in a fixed order. It then either passes them all to the private constructor
 * or throws, naming the first id it could not find. The instance keeps no state beyond these
 * references, and each field points at a view inside the tree returned by getRoot.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemAiTheaterCreateChapterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once in the constructor. bind calls the constructor only
   * after every lookup returned non-null, so no field of a returned instance is null.
   */
  @NonNull
  public final LinearLayout btnAddRole;

  @NonNull
  public final LinearLayout btnChapterBg;

  @NonNull
  public final ImageView btnCheckShow;

  @NonNull
  public final ImageView btnMaxRound;

  @NonNull
  public final ImageView btnRoundAdd;

  @NonNull
  public final ImageView btnRoundSub;

  @NonNull
  public final ImageView btnTaskCompleteTip;

  @NonNull
  public final ImageView btnTaskFailTip;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final ImageView deleteChapter;

  @NonNull
  public final EditText etComplete;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etFail;

  @NonNull
  public final EditText etTitle;

  /**
   * Each local in bind takes the field's exact type from the generic lookup, so the layout must
   * declare iv_bg and iv_thumb_cover as RCImageView (and every other id with its field's class) or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final RCImageView ivBg;

  @NonNull
  public final RCImageView ivThumbCover;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llThumb;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager, so
   * callers must attach those before it can show items.
   */
  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvCountDesc;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvMaxRound;

  @NonNull
  public final TextView tvNameVideo;

  @NonNull
  public final TextView tvThumbDesc;

  @NonNull
  public final TextView tvThumbTitle;

  @NonNull
  public final TextView tvTipBg;

  /**
   * Private, so instances come only from bind; it stores each argument as given, without checks,
   * relying on bind to have rejected nulls.
   */
  private ItemAiTheaterCreateChapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddRole, @NonNull LinearLayout btnChapterBg,
      @NonNull ImageView btnCheckShow, @NonNull ImageView btnMaxRound, @NonNull ImageView btnRoundAdd,
      @NonNull ImageView btnRoundSub, @NonNull ImageView btnTaskCompleteTip,
      @NonNull ImageView btnTaskFailTip, @NonNull LinearLayout btnVideo,
      @NonNull ImageView deleteChapter, @NonNull EditText etComplete, @NonNull EditText etDesc,
      @NonNull EditText etFail, @NonNull EditText etTitle, @NonNull RCImageView ivBg,
      @NonNull RCImageView ivThumbCover, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llThumb, @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvRole,
      @NonNull TextView tvChapter, @NonNull TextView tvCountDesc, @NonNull TextView tvCountTitle,
      @NonNull TextView tvMaxRound, @NonNull TextView tvNameVideo, @NonNull TextView tvThumbDesc,
      @NonNull TextView tvThumbTitle, @NonNull TextView tvTipBg) {
    this.rootView = rootView;
    this.btnAddRole = btnAddRole;
    this.btnChapterBg = btnChapterBg;
    this.btnCheckShow = btnCheckShow;
    this.btnMaxRound = btnMaxRound;
    this.btnRoundAdd = btnRoundAdd;
    this.btnRoundSub = btnRoundSub;
    this.btnTaskCompleteTip = btnTaskCompleteTip;
    this.btnTaskFailTip = btnTaskFailTip;
    this.btnVideo = btnVideo;
    this.deleteChapter = deleteChapter;
    this.etComplete = etComplete;
    this.etDesc = etDesc;
    this.etFail = etFail;
    this.etTitle = etTitle;
    this.ivBg = ivBg;
    this.ivThumbCover = ivThumbCover;
    this.llDetail = llDetail;
    this.llThumb = llThumb;
    this.llToolbar = llToolbar;
    this.rvRole = rvRole;
    this.tvChapter = tvChapter;
    this.tvCountDesc = tvCountDesc;
    this.tvCountTitle = tvCountTitle;
    this.tvMaxRound = tvMaxRound;
    this.tvNameVideo = tvNameVideo;
    this.tvThumbDesc = tvThumbDesc;
    this.tvThumbTitle = tvThumbTitle;
    this.tvTipBg = tvTipBg;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is neither attached anywhere nor given layout params
   * from a container.
   */
  @NonNull
  public static ItemAiTheaterCreateChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater. parent is still
   * passed so the inflater can build the root's layout params from it. If attachToParent is true,
   * parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemAiTheaterCreateChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent;
    // bind must receive that root, not the container.
    View root = inflater.inflate(R.layout.item_ai_theater_create_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, including one inflated elsewhere; the root
   * must be a LinearLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ItemAiTheaterCreateChapterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step writes id before searching, and a null result breaks straight to the error path,
    // skipping the constructor. Lookups run in field order, so only the first missing view is
    // reported. For example, with both btn_video and tv_tip_bg absent, the message names
    // btn_video.
    missingId: {
      id = R.id.btn_add_role;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      LinearLayout btnAddRole = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRole == null) {
        break missingId;
      }

      id = R.id.btn_chapter_bg;
      LinearLayout btnChapterBg = ViewBindings.findChildViewById(rootView, id);
      if (btnChapterBg == null) {
        break missingId;
      }

      id = R.id.btn_check_show;
      ImageView btnCheckShow = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckShow == null) {
        break missingId;
      }

      id = R.id.btn_max_round;
      ImageView btnMaxRound = ViewBindings.findChildViewById(rootView, id);
      if (btnMaxRound == null) {
        break missingId;
      }

      id = R.id.btn_round_add;
      ImageView btnRoundAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundAdd == null) {
        break missingId;
      }

      id = R.id.btn_round_sub;
      ImageView btnRoundSub = ViewBindings.findChildViewById(rootView, id);
      if (btnRoundSub == null) {
        break missingId;
      }

      id = R.id.btn_task_complete_tip;
      ImageView btnTaskCompleteTip = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskCompleteTip == null) {
        break missingId;
      }

      id = R.id.btn_task_fail_tip;
      ImageView btnTaskFailTip = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskFailTip == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.deleteChapter;
      ImageView deleteChapter = ViewBindings.findChildViewById(rootView, id);
      if (deleteChapter == null) {
        break missingId;
      }

      id = R.id.et_complete;
      EditText etComplete = ViewBindings.findChildViewById(rootView, id);
      if (etComplete == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_fail;
      EditText etFail = ViewBindings.findChildViewById(rootView, id);
      if (etFail == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RCImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_thumb_cover;
      RCImageView ivThumbCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbCover == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_thumb;
      LinearLayout llThumb = ViewBindings.findChildViewById(rootView, id);
      if (llThumb == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // Required like every other view; a layout without rv_role makes bind throw rather than
      // leave the field null.
      id = R.id.rv_role;
      RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
      if (rvRole == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_count_desc;
      TextView tvCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDesc == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_round;
      TextView tvMaxRound = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRound == null) {
        break missingId;
      }

      id = R.id.tv_name_video;
      TextView tvNameVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVideo == null) {
        break missingId;
      }

      id = R.id.tv_thumb_desc;
      TextView tvThumbDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbDesc == null) {
        break missingId;
      }

      id = R.id.tv_thumb_title;
      TextView tvThumbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_bg;
      TextView tvTipBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBg == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. The root cast happens here,
      // after the lookups, so a missing child is reported before a wrong root class.
      return new ItemAiTheaterCreateChapterBinding((LinearLayout) rootView, btnAddRole,
          btnChapterBg, btnCheckShow, btnMaxRound, btnRoundAdd, btnRoundSub, btnTaskCompleteTip,
          btnTaskFailTip, btnVideo, deleteChapter, etComplete, etDesc, etFail, etTitle, ivBg,
          ivThumbCover, llDetail, llThumb, llToolbar, rvRole, tvChapter, tvCountDesc, tvCountTitle,
          tvMaxRound, tvNameVideo, tvThumbDesc, tvThumbTitle, tvTipBg);
    }
    // Turns the failing id into its full resource name in package:type/entry form. A missing
    // et_title, for example, gives a name ending in id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the call fails with this exception and its
    // resource-name message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
