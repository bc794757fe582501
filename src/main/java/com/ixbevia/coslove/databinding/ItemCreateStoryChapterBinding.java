/*
 * Binds the views of the story chapter item layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate method builds the LinearLayout root from
 * R.layout.item_create_story_chapter and hands it to bind. bind looks up each of the seventeen
 * child views by id and passes them, with the root, to the private constructor. bind can also be
 * called on a root inflated elsewhere. The object holds final references only, so it stays tied to
 * that one view tree, and a new tree needs a new bind call.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCreateStoryChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiAutoCreate;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout btnAddPrologue;

  @NonNull
  public final LinearLayout btnChapterBg;

  @NonNull
  public final ImageView btnSub;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final ImageView deleteChapter;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final TextView descTextNum;

  @NonNull
  public final RCImageView ivBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvPrologue;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvChatper;

  @NonNull
  public final TextView tvNameVideo;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvTipBg;

  /**
   * Only bind calls this, and only after every lookup passed its null check, so each public field
   * is non-null for the life of the object.
   */
  private ItemCreateStoryChapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiAutoCreate, @NonNull ImageView btnAdd,
      @NonNull LinearLayout btnAddPrologue, @NonNull LinearLayout btnChapterBg,
      @NonNull ImageView btnSub, @NonNull LinearLayout btnVideo, @NonNull ImageView deleteChapter,
      @NonNull EditText descEdit, @NonNull TextView descTextNum, @NonNull RCImageView ivBg,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvPrologue,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvChatper,
      @NonNull TextView tvNameVideo, @NonNull TextView tvRound, @NonNull TextView tvTipBg) {
    this.rootView = rootView;
    this.aiAutoCreate = aiAutoCreate;
    this.btnAdd = btnAdd;
    this.btnAddPrologue = btnAddPrologue;
    this.btnChapterBg = btnChapterBg;
    this.btnSub = btnSub;
    this.btnVideo = btnVideo;
    this.deleteChapter = deleteChapter;
    this.descEdit = descEdit;
    this.descTextNum = descTextNum;
    this.ivBg = ivBg;
    this.llContent = llContent;
    this.rvPrologue = rvPrologue;
    this.titleLayout = titleLayout;
    this.tvChatper = tvChatper;
    this.tvNameVideo = tvNameVideo;
    this.tvRound = tvRound;
    this.tvTipBg = tvTipBg;
  }

  /**
   * Returns the narrowed LinearLayout type rather than View, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateStoryChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no container layout params for the root; whatever host
    // later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateStoryChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still lets it build
    // layout params for the root; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_create_story_chapter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child id is absent the exception is thrown while the
    // root already sits in parent.
    return bind(root);
  }

  /**
   * Looks children up in the fixed order below, so when several ids are absent the error names the
   * first; with both btn_add and iv_bg missing, the message names btn_add.
   */
  @NonNull
  public static ItemCreateStoryChapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.aiAutoCreate;
      // findChildViewById searches below rootView's children, and its result is assigned to the
      // declared type, so a view of another class under this id fails with a ClassCastException.
      LinearLayout aiAutoCreate = ViewBindings.findChildViewById(rootView, id);
      if (aiAutoCreate == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_prologue;
      LinearLayout btnAddPrologue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrologue == null) {
        break missingId;
      }

      id = R.id.btn_chapter_bg;
      LinearLayout btnChapterBg = ViewBindings.findChildViewById(rootView, id);
      if (btnChapterBg == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      ImageView btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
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

      id = R.id.descEdit;
      EditText descEdit = ViewBindings.findChildViewById(rootView, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.descTextNum;
      TextView descTextNum = ViewBindings.findChildViewById(rootView, id);
      if (descTextNum == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RCImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_prologue;
      RecyclerView rvPrologue = ViewBindings.findChildViewById(rootView, id);
      if (rvPrologue == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_chatper;
      TextView tvChatper = ViewBindings.findChildViewById(rootView, id);
      if (tvChatper == null) {
        break missingId;
      }

      id = R.id.tv_name_video;
      TextView tvNameVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVideo == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tv_tip_bg;
      TextView tvTipBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a root of another class
      // throws ClassCastException here, after all lookups succeeded.
      return new ItemCreateStoryChapterBinding((LinearLayout) rootView, aiAutoCreate, btnAdd,
          btnAddPrologue, btnChapterBg, btnSub, btnVideo, deleteChapter, descEdit, descTextNum,
          ivBg, llContent, rvPrologue, titleLayout, tvChatper, tvNameVideo, tvRound, tvTipBg);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
