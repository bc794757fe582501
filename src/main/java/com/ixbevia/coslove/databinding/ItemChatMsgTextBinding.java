/*
 * Holds typed references to the views of a text chat message row: the tvMsgContent text plus a
 * group of views under the privateQuote names. Both inflate overloads build the row from
 * R.layout.item_chat_msg_text and pass it to bind, which finds every child by ID and only then
 * calls the private constructor. A returned instance therefore has all eight fields set and
 * non-null. The root view is exposed twice, through getRoot and as itemLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiTextView;

public final class ItemChatMsgTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind stores the cast root in both fields, so a change made
   * through itemLayout also affects the view returned by getRoot.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final LinearLayout privateQuoteLayout;

  @NonNull
  public final EmojiTextView privateQuoteText;

  @NonNull
  public final LinearLayout privateQuoteVoice;

  @NonNull
  public final ImageView privateQuoteVoiceImage;

  @NonNull
  public final TextView privateQuoteVoiceText;

  @NonNull
  public final TextView privateQuoteVoiceText2;

  @NonNull
  public final EmojiTextView tvMsgContent;

  private ItemChatMsgTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout,
      @NonNull LinearLayout privateQuoteLayout, @NonNull EmojiTextView privateQuoteText,
      @NonNull LinearLayout privateQuoteVoice, @NonNull ImageView privateQuoteVoiceImage,
      @NonNull TextView privateQuoteVoiceText, @NonNull TextView privateQuoteVoiceText2,
      @NonNull EmojiTextView tvMsgContent) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.privateQuoteLayout = privateQuoteLayout;
    this.privateQuoteText = privateQuoteText;
    this.privateQuoteVoice = privateQuoteVoice;
    this.privateQuoteVoiceImage = privateQuoteVoiceImage;
    this.privateQuoteVoiceText = privateQuoteVoiceText;
    this.privateQuoteVoiceText2 = privateQuoteVoiceText2;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // returned detached; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent, when given, only supplies layout
    // parameters; attaching happens below through addView. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id on the first view not found. Lookups run in field order: if both privateQuoteText
    // and tvMsgContent are absent, only privateQuoteText is reported.
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a FrameLayout fails
      // here with ClassCastException, before any ID is checked.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.privateQuoteLayout;
      LinearLayout privateQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateQuoteLayout == null) {
        break missingId;
      }

      id = R.id.privateQuoteText;
      EmojiTextView privateQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (privateQuoteText == null) {
        break missingId;
      }

      id = R.id.privateQuoteVoice;
      LinearLayout privateQuoteVoice = ViewBindings.findChildViewById(rootView, id);
      if (privateQuoteVoice == null) {
        break missingId;
      }

      id = R.id.privateQuoteVoiceImage;
      ImageView privateQuoteVoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (privateQuoteVoiceImage == null) {
        break missingId;
      }

      id = R.id.privateQuoteVoiceText;
      TextView privateQuoteVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (privateQuoteVoiceText == null) {
        break missingId;
      }

      id = R.id.privateQuoteVoiceText2;
      TextView privateQuoteVoiceText2 = ViewBindings.findChildViewById(rootView, id);
      if (privateQuoteVoiceText2 == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      EmojiTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      return new ItemChatMsgTextBinding((FrameLayout) rootView, itemLayout, privateQuoteLayout,
          privateQuoteText, privateQuoteVoice, privateQuoteVoiceImage, privateQuoteVoiceText,
          privateQuoteVoiceText2, tvMsgContent);
    }
    // Reached only through a break. The numeric ID becomes its full resource name, in the
    // package:type/entry form, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
