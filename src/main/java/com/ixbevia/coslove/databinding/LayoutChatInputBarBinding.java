/*
 * Binds the chat input bar layout's views to typed final fields, so callers reach each one without
 * their own id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up every required child by id in a fixed order and passes them all to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a binding object exists only when every field is set. The root must be a RelativeLayout,
 * because bind casts it twice: once for rootLayout and once for rootView.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.ChatModeSwitchView;
import com.ixbevia.coslove.widget.EmojiEditTextView;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.gcssloop.widget.RCImageView;

/**
 * Holds one reference per view in the layout; all fields are final, so the binding never changes
 * which views it points to after bind returns.
 */
public final class LayoutChatInputBarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final LinearLayout btnCreateImage;

  @NonNull
  public final LinearLayout btnCreateVideo;

  @NonNull
  public final TextView btnDeleteMsg;

  @NonNull
  public final ImageView btnEmjio;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnLghf;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnRkGs;

  @NonNull
  public final LinearLayout btnRkJc;

  @NonNull
  public final TextView btnSendText;

  @NonNull
  public final ChatModeSwitchView chatModeSwitch;

  @NonNull
  public final ConstraintLayout clInputArea;

  @NonNull
  public final CardView clInputBg;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final EmojiEditTextView editText;

  @NonNull
  public final LinearLayout gsJcLayout;

  @NonNull
  public final ConstraintLayout llAction;

  @NonNull
  public final LinearLayout llSendBar;

  @NonNull
  public final LinearLayout llToolBar;

  /**
   * Found under the id rl_edit, whose underscore form differs from this field's name.
   */
  @NonNull
  public final RelativeLayout rlEdit;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCreateImage;

  @NonNull
  public final RCImageView userAvatar;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final LocalShapeBlurView vBgBlur;

  /**
   * Reached only through bind, which has already checked every argument for null, so the
   * constructor just stores them.
   */
  private LayoutChatInputBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull LinearLayout btnCreateImage,
      @NonNull LinearLayout btnCreateVideo, @NonNull TextView btnDeleteMsg,
      @NonNull ImageView btnEmjio, @NonNull ImageView btnGift, @NonNull ImageView btnLghf,
      @NonNull ImageView btnMore, @NonNull LinearLayout btnRkGs, @NonNull LinearLayout btnRkJc,
      @NonNull TextView btnSendText, @NonNull ChatModeSwitchView chatModeSwitch,
      @NonNull ConstraintLayout clInputArea, @NonNull CardView clInputBg,
      @NonNull ConstraintLayout editLayout, @NonNull EmojiEditTextView editText,
      @NonNull LinearLayout gsJcLayout, @NonNull ConstraintLayout llAction,
      @NonNull LinearLayout llSendBar, @NonNull LinearLayout llToolBar, @NonNull RelativeLayout rlEdit,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvCreateImage,
      @NonNull RCImageView userAvatar, @NonNull TextView userDesc, @NonNull TextView userNickname,
      @NonNull LocalShapeBlurView vBgBlur) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnCreateImage = btnCreateImage;
    this.btnCreateVideo = btnCreateVideo;
    this.btnDeleteMsg = btnDeleteMsg;
    this.btnEmjio = btnEmjio;
    this.btnGift = btnGift;
    this.btnLghf = btnLghf;
    this.btnMore = btnMore;
    this.btnRkGs = btnRkGs;
    this.btnRkJc = btnRkJc;
    this.btnSendText = btnSendText;
    this.chatModeSwitch = chatModeSwitch;
    this.clInputArea = clInputArea;
    this.clInputBg = clInputBg;
    this.editLayout = editLayout;
    this.editText = editText;
    this.gsJcLayout = gsJcLayout;
    this.llAction = llAction;
    this.llSendBar = llSendBar;
    this.llToolBar = llToolBar;
    this.rlEdit = rlEdit;
    this.rootLayout = rootLayout;
    this.tvCreateImage = tvCreateImage;
    this.userAvatar = userAvatar;
    this.userDesc = userDesc;
    this.userNickname = userNickname;
    this.vBgBlur = vBgBlur;
  }

  /**
   * Returns the RelativeLayout that inflate produced or that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static LayoutChatInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the method calls parent.addView on
   * it.
   */
  @NonNull
  public static LayoutChatInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from that
    // parent without attaching it; attaching is done afterwards by addView, and only when asked.
    View root = inflater.inflate(R.layout.layout_chat_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Needs a RelativeLayout whose descendants carry every id below; the lookups run in field order,
   * so the first absent id is the only one reported.
   */
  @NonNull
  public static LayoutChatInputBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Normal exit is the return at the end of this block; control falls out of it only through a
    // break, which leads to the exception below.
    missingId: {
      id = R.id.bottomBtnLayout;
      // The result is assigned to a typed local, so a view with this id but a different class
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateImage;
      LinearLayout btnCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateImage == null) {
        break missingId;
      }

      id = R.id.btnCreateVideo;
      LinearLayout btnCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateVideo == null) {
        break missingId;
      }

      id = R.id.btnDeleteMsg;
      TextView btnDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMsg == null) {
        break missingId;
      }

      id = R.id.btnEmjio;
      ImageView btnEmjio = ViewBindings.findChildViewById(rootView, id);
      if (btnEmjio == null) {
        break missingId;
      }

      id = R.id.btnGift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnLghf;
      ImageView btnLghf = ViewBindings.findChildViewById(rootView, id);
      if (btnLghf == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRkGs;
      LinearLayout btnRkGs = ViewBindings.findChildViewById(rootView, id);
      if (btnRkGs == null) {
        break missingId;
      }

      id = R.id.btnRkJc;
      LinearLayout btnRkJc = ViewBindings.findChildViewById(rootView, id);
      if (btnRkJc == null) {
        break missingId;
      }

      id = R.id.btnSendText;
      TextView btnSendText = ViewBindings.findChildViewById(rootView, id);
      if (btnSendText == null) {
        break missingId;
      }

      id = R.id.chatModeSwitch;
      ChatModeSwitchView chatModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatModeSwitch == null) {
        break missingId;
      }

      id = R.id.clInputArea;
      ConstraintLayout clInputArea = ViewBindings.findChildViewById(rootView, id);
      if (clInputArea == null) {
        break missingId;
      }

      id = R.id.clInputBg;
      CardView clInputBg = ViewBindings.findChildViewById(rootView, id);
      if (clInputBg == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EmojiEditTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gsJcLayout;
      LinearLayout gsJcLayout = ViewBindings.findChildViewById(rootView, id);
      if (gsJcLayout == null) {
        break missingId;
      }

      id = R.id.llAction;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llSendBar;
      LinearLayout llSendBar = ViewBindings.findChildViewById(rootView, id);
      if (llSendBar == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, so the root itself is taken
      // by casting; a root that is not a RelativeLayout throws ClassCastException here, after all
      // the earlier lookups have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvCreateImage;
      TextView tvCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateImage == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      RCImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userDesc;
      TextView userDesc = ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.vBgBlur;
      LocalShapeBlurView vBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBgBlur == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views, so every constructor argument is
      // set.
      return new LayoutChatInputBarBinding((RelativeLayout) rootView, bottomBtnLayout,
          btnCreateImage, btnCreateVideo, btnDeleteMsg, btnEmjio, btnGift, btnLghf, btnMore,
          btnRkGs, btnRkJc, btnSendText, chatModeSwitch, clInputArea, clInputBg, editLayout,
          editText, gsJcLayout, llAction, llSendBar, llToolBar, rlEdit, rootLayout, tvCreateImage,
          userAvatar, userDesc, userNickname, vBgBlur);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if
    // btnGift is absent, id still holds R.id.btnGift and the text ends in id/btnGift.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so no caller can receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
