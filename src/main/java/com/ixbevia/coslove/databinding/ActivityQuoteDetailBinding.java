/*
 * Gives typed access to the activity_quote_detail layout. bind looks for quoteImage and then
 * quoteText under the given root. It wraps them with the root, cast to RelativeLayout, in a
 * binding. If either is missing, it throws with that id's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiTextView;

public final class ActivityQuoteDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView quoteImage;

  /**
   * Declared as the app's EmojiTextView. The view under quoteText must be that class, or bind
   * fails on assignment.
   */
  @NonNull
  public final EmojiTextView quoteText;

  private ActivityQuoteDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView quoteImage, @NonNull EmojiTextView quoteText) {
    this.rootView = rootView;
    this.quoteImage = quoteImage;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. The parent, when given, supplies layout params
    // and receives the root below only if attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_quote_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quoteImage;
      ImageView quoteImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteImage == null) {
        break missingId;
      }

      id = R.id.quoteText;
      EmojiTextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the root to be a RelativeLayout.
      return new ActivityQuoteDetailBinding((RelativeLayout) rootView, quoteImage, quoteText);
    }
    // Example: if quoteImage is missing, the break happens before quoteText is tried, and the
    // message names quoteImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
