/*
 * Gives typed, non-null access to the views of the shatter_ai_group_chat_bottom layout, whose root
 * is a RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each view by ID in a fixed order, wraps the included inspiration layout in its own
 * binding, and hands everything to the private constructor. If any lookup fails, bind throws
 * instead of returning a partly filled binding. The resulting object holds only final references
 * set once, and its only instance method is getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout;
import com.ixbevia.coslove.widget.EmojiEditTextView;
import com.ixbevia.coslove.widget.LocalShapeBlurView;

public final class ShatterAiGroupChatBottomBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes this same object in again as bottonLayout,
   * so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout blurView;

  @NonNull
  public final View blurViewBg;

  /**
   * One of two LocalShapeBlurView fields; vBgBlur is the other, and each is found by its own ID,
   * so either can be missing on its own.
   */
  @NonNull
  public final LocalShapeBlurView blurViewReal;

  @NonNull
  public final LinearLayout bottomOptLayout;

  /**
   * Not looked up by ID: bind casts rootView itself into this field, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout bottonLayout;

  @NonNull
  public final ImageView btmEmojiDelete;

  @NonNull
  public final TextView btnDeleteMsg;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final TextView btnEmojiSend;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RelativeLayout clInclude;

  @NonNull
  public final RelativeLayout clIncludeLayout;

  @NonNull
  public final ConstraintLayout clInputArea;

  @NonNull
  public final CardView clInputBg;

  @NonNull
  public final LinearLayout emojiBtnLayout;

  @NonNull
  public final RelativeLayout emojiLayout;

  /**
   * One of three RecyclerView fields here, alongside panelRecycleView and recycleView; this class
   * only holds them and sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View includeLine;

  @NonNull
  public final ImageView inputBgView;

  /**
   * Typed as the app's EmojiEditTextView, so the view with this ID must be that class; a different
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EmojiEditTextView inputEditView;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Holds the nested binding for the included inspiration layout, not the included view itself, so
   * that layout's views are reached through this object.
   */
  @NonNull
  public final LayoutChatBottomInspirationReplayBinding inspiration;

  @NonNull
  public final ImageView inspirationReply;

  @NonNull
  public final ImageView ivBgGradient;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final TextView multiOptBtn;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final RecyclerView panelRecycleView;

  @NonNull
  public final ImageView quoteClose;

  @NonNull
  public final LinearLayout quoteLayout;

  @NonNull
  public final TextView quoteText;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ConstraintLayout switchMode;

  @NonNull
  public final TextView tvInclude;

  @NonNull
  public final LocalShapeBlurView vBgBlur;

  /**
   * Private, so instances come only from bind, which has already proved every argument non-null;
   * the constructor stores references and checks nothing itself.
   */
  private ShatterAiGroupChatBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout blurView, @NonNull View blurViewBg,
      @NonNull LocalShapeBlurView blurViewReal, @NonNull LinearLayout bottomOptLayout,
      @NonNull RelativeLayout bottonLayout, @NonNull ImageView btmEmojiDelete,
      @NonNull TextView btnDeleteMsg, @NonNull ImageView btnEmoji,
      @NonNull TextView btnEmojiSend, @NonNull ImageView btnMore, @NonNull TextView btnSend,
      @NonNull RelativeLayout clInclude, @NonNull RelativeLayout clIncludeLayout,
      @NonNull ConstraintLayout clInputArea, @NonNull CardView clInputBg,
      @NonNull LinearLayout emojiBtnLayout, @NonNull RelativeLayout emojiLayout,
      @NonNull RecyclerView emojiList, @NonNull ImageView icon, @NonNull View includeLine,
      @NonNull ImageView inputBgView, @NonNull EmojiEditTextView inputEditView,
      @NonNull LinearLayout inputLayout,
      @NonNull LayoutChatBottomInspirationReplayBinding inspiration,
      @NonNull ImageView inspirationReply, @NonNull ImageView ivBgGradient,
      @NonNull KeyboardLayout keyboardLayout, @NonNull TextView multiOptBtn,
      @NonNull RelativeLayout panelLayout, @NonNull RecyclerView panelRecycleView,
      @NonNull ImageView quoteClose, @NonNull LinearLayout quoteLayout,
      @NonNull TextView quoteText, @NonNull RecyclerView recycleView,
      @NonNull ConstraintLayout switchMode, @NonNull TextView tvInclude,
      @NonNull LocalShapeBlurView vBgBlur) {
    // Every field is assigned exactly once here, and all are final, so a binding never changes
    // which views it points to after it is built.
    this.rootView = rootView;
    this.blurView = blurView;
    this.blurViewBg = blurViewBg;
    this.blurViewReal = blurViewReal;
    this.bottomOptLayout = bottomOptLayout;
    this.bottonLayout = bottonLayout;
    this.btmEmojiDelete = btmEmojiDelete;
    this.btnDeleteMsg = btnDeleteMsg;
    this.btnEmoji = btnEmoji;
    this.btnEmojiSend = btnEmojiSend;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.clInclude = clInclude;
    this.clIncludeLayout = clIncludeLayout;
    this.clInputArea = clInputArea;
    this.clInputBg = clInputBg;
    this.emojiBtnLayout = emojiBtnLayout;
    this.emojiLayout = emojiLayout;
    this.emojiList = emojiList;
    this.icon = icon;
    this.includeLine = includeLine;
    this.inputBgView = inputBgView;
    this.inputEditView = inputEditView;
    this.inputLayout = inputLayout;
    this.inspiration = inspiration;
    this.inspirationReply = inspirationReply;
    this.ivBgGradient = ivBgGradient;
    this.keyboardLayout = keyboardLayout;
    this.multiOptBtn = multiOptBtn;
    this.panelLayout = panelLayout;
    this.panelRecycleView = panelRecycleView;
    this.quoteClose = quoteClose;
    this.quoteLayout = quoteLayout;
    this.quoteText = quoteText;
    this.recycleView = recycleView;
    this.switchMode = switchMode;
    this.tvInclude = tvInclude;
    this.vBgBlur = vBgBlur;
  }

  /**
   * Returns the RelativeLayout root; when inflate was called without attaching, the caller must
   * add this view to a container or window itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ShatterAiGroupChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets LayoutInflater attach, so parent can still supply
   * layout params for the root; attaching, when asked for, is done afterwards with addView, and
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ShatterAiGroupChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps inflate returning the layout root rather than
    // parent, and bind needs that root as its rootView.
    View root = inflater.inflate(R.layout.shatter_ai_group_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by ID and builds the binding only once all are
   * found; rootView must be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ShatterAiGroupChatBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed; when
      // several views are missing, only the first in this order is reported.
      id = R.id.blurView;
      FrameLayout blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blurViewBg;
      View blurViewBg = ViewBindings.findChildViewById(rootView, id);
      if (blurViewBg == null) {
        break missingId;
      }

      id = R.id.blurViewReal;
      LocalShapeBlurView blurViewReal = ViewBindings.findChildViewById(rootView, id);
      if (blurViewReal == null) {
        break missingId;
      }

      id = R.id.bottomOptLayout;
      LinearLayout bottomOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptLayout == null) {
        break missingId;
      }

      // The root serves as bottonLayout, so this step needs no lookup or null check; the cast
      // throws ClassCastException if the root is of another type.
      RelativeLayout bottonLayout = (RelativeLayout) rootView;

      id = R.id.btmEmojiDelete;
      ImageView btmEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btmEmojiDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteMsg;
      TextView btnDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMsg == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnEmojiSend;
      TextView btnEmojiSend = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiSend == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clInclude;
      RelativeLayout clInclude = ViewBindings.findChildViewById(rootView, id);
      if (clInclude == null) {
        break missingId;
      }

      id = R.id.clIncludeLayout;
      RelativeLayout clIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clIncludeLayout == null) {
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

      id = R.id.emojiBtnLayout;
      LinearLayout emojiBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiBtnLayout == null) {
        break missingId;
      }

      id = R.id.emojiLayout;
      RelativeLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.emojiList;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includeLine;
      View includeLine = ViewBindings.findChildViewById(rootView, id);
      if (includeLine == null) {
        break missingId;
      }

      id = R.id.inputBgView;
      ImageView inputBgView = ViewBindings.findChildViewById(rootView, id);
      if (inputBgView == null) {
        break missingId;
      }

      id = R.id.inputEditView;
      EmojiEditTextView inputEditView = ViewBindings.findChildViewById(rootView, id);
      if (inputEditView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Fetched as a plain View, because its children belong to a separately included layout and
      // are resolved by that layout's own binding.
      id = R.id.inspiration;
      View inspiration = ViewBindings.findChildViewById(rootView, id);
      if (inspiration == null) {
        break missingId;
      }
      // Wraps the included view with its own binding's bind. This runs before the lookups that
      // follow, so that binding's own work on the included view happens first.
      LayoutChatBottomInspirationReplayBinding binding_inspiration = LayoutChatBottomInspirationReplayBinding.bind(inspiration);

      id = R.id.inspirationReply;
      ImageView inspirationReply = ViewBindings.findChildViewById(rootView, id);
      if (inspirationReply == null) {
        break missingId;
      }

      id = R.id.ivBgGradient;
      ImageView ivBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGradient == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.multiOptBtn;
      TextView multiOptBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiOptBtn == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.panelRecycleView;
      RecyclerView panelRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (panelRecycleView == null) {
        break missingId;
      }

      id = R.id.quoteClose;
      ImageView quoteClose = ViewBindings.findChildViewById(rootView, id);
      if (quoteClose == null) {
        break missingId;
      }

      id = R.id.quoteLayout;
      LinearLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.quoteText;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.switchMode;
      ConstraintLayout switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.tvInclude;
      TextView tvInclude = ViewBindings.findChildViewById(rootView, id);
      if (tvInclude == null) {
        break missingId;
      }

      id = R.id.vBgBlur;
      LocalShapeBlurView vBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBgBlur == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so each constructor argument satisfies its
      // NonNull annotation.
      return new ShatterAiGroupChatBottomBinding((RelativeLayout) rootView, blurView, blurViewBg,
          blurViewReal, bottomOptLayout, bottonLayout, btmEmojiDelete, btnDeleteMsg, btnEmoji,
          btnEmojiSend, btnMore, btnSend, clInclude, clIncludeLayout, clInputArea, clInputBg,
          emojiBtnLayout, emojiLayout, emojiList, icon, includeLine, inputBgView, inputEditView,
          inputLayout, binding_inspiration, inspirationReply, ivBgGradient, keyboardLayout,
          multiOptBtn, panelLayout, panelRecycleView, quoteClose, quoteLayout, quoteText,
          recycleView, switchMode, tvInclude, vBgBlur);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so a missing send
    // button yields a name ending in id/btnSend rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause, and callers
    // see the failure at creation rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
