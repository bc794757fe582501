/*
 * Binds a chat bottom panel under a LinearLayout root. It includes emoji and more-option lists, a
 * custom ChatInputView, a KeyboardLayout and an included sub-layout. inflate creates the tree and
 * hands its root to bind, which checks twelve ids in field order. For the included part, bind
 * finds a view by id and wraps it in its own nested binding class, so that field exposes a binding
 * rather than a view. Any id not found stops bind, which then throws an exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.ChatInputView;
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout;

/**
 * A view binding for the layout file shatter_chat_bottom.xml.
 */
public final class ShatterChatBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btmEmojiDelete;

  @NonNull
  public final TextView btnEmojiSend;

  @NonNull
  public final ConstraintLayout clInclude;

  @NonNull
  public final LinearLayout emojiBtnLayout;

  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final RecyclerView emojiList;

  /**
   * ChatInputView is an app class, so the view under this id must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChatInputView inputView;

  /**
   * This field holds a nested binding rather than a view. It is built by passing the view found
   * under the inspiration id to that class's bind, so the views inside the include are reached
   * through its fields.
   */
  @NonNull
  public final LayoutChatBottomInspirationReplayBinding inspiration;

  /**
   * Like inputView, this is typed with an app class, and the layout must declare a view of that
   * class under this id.
   */
  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final RecyclerView moreRecycleView;

  @NonNull
  public final TextView tvInclude;

  private ShatterChatBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btmEmojiDelete, @NonNull TextView btnEmojiSend,
      @NonNull ConstraintLayout clInclude, @NonNull LinearLayout emojiBtnLayout,
      @NonNull RelativeLayout emojiLayout, @NonNull RecyclerView emojiList,
      @NonNull ChatInputView inputView,
      @NonNull LayoutChatBottomInspirationReplayBinding inspiration,
      @NonNull KeyboardLayout keyboardLayout, @NonNull LinearLayout moreLayout,
      @NonNull RecyclerView moreRecycleView, @NonNull TextView tvInclude) {
    this.rootView = rootView;
    this.btmEmojiDelete = btmEmojiDelete;
    this.btnEmojiSend = btnEmojiSend;
    this.clInclude = clInclude;
    this.emojiBtnLayout = emojiBtnLayout;
    this.emojiLayout = emojiLayout;
    this.emojiList = emojiList;
    this.inputView = inputView;
    this.inspiration = inspiration;
    this.keyboardLayout = keyboardLayout;
    this.moreLayout = moreLayout;
    this.moreRecycleView = moreRecycleView;
    this.tvInclude = tvInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand passes no parent, so the root stays detached and its XML layout params are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; the returned view stays the layout
    // root and is attached below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.shatter_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterChatBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so the break at the first null leaves that id for the
    // message. For example, if everything through inputView exists but the inspiration view does
    // not, the eighth check breaks and the nested bind and the last four lookups are skipped.
    missingId: {
      id = R.id.btmEmojiDelete;
      ImageView btmEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btmEmojiDelete == null) {
        break missingId;
      }

      id = R.id.btnEmojiSend;
      TextView btnEmojiSend = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiSend == null) {
        break missingId;
      }

      id = R.id.clInclude;
      ConstraintLayout clInclude = ViewBindings.findChildViewById(rootView, id);
      if (clInclude == null) {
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

      id = R.id.inputView;
      ChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.inspiration;
      // This view is read as a plain View because it is not stored directly; it only serves as the
      // root handed to the nested binding's bind.
      View inspiration = ViewBindings.findChildViewById(rootView, id);
      if (inspiration == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining four ids are searched, and whatever checks
      // it makes happen inside that class rather than through the missingId block.
      LayoutChatBottomInspirationReplayBinding binding_inspiration = LayoutChatBottomInspirationReplayBinding.bind(inspiration);

      id = R.id.keyboardLayout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.moreRecycleView;
      RecyclerView moreRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecycleView == null) {
        break missingId;
      }

      id = R.id.tvInclude;
      TextView tvInclude = ViewBindings.findChildViewById(rootView, id);
      if (tvInclude == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeed; the root given to bind must be
      // a LinearLayout for this cast.
      return new ShatterChatBottomBinding((LinearLayout) rootView, btmEmojiDelete, btnEmojiSend,
          clInclude, emojiBtnLayout, emojiLayout, emojiList, inputView, binding_inspiration,
          keyboardLayout, moreLayout, moreRecycleView, tvInclude);
    }
    // The stored id of the first view not found becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
