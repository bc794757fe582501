/*
 * Wraps the item_story_chat_msg_desc layout: a LinearLayout root holding a CardView, two text
 * views, a custom XQJustifyTextView, a ConstraintLayout called rootLayout, a plain View used as
 * spacer and a custom LocalShapeBlurView. Instances come from inflate or bind. bind searches for
 * all seven children by ID in declaration order and only then calls the private constructor, so
 * the public fields are never null on a built instance. If any child is absent, the ID reached at
 * that point is reported in the thrown exception.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.ixbevia.coslove.widget.XQJustifyTextView;

public final class ItemStoryChatMsgDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final XQJustifyTextView expandableText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so any view class in the layout under this ID satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final LocalShapeBlurView vBgBlur;

  private ItemStoryChatMsgDescBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView descTitle, @NonNull TextView expandText,
      @NonNull XQJustifyTextView expandableText, @NonNull ConstraintLayout rootLayout,
      @NonNull View spacer, @NonNull LocalShapeBlurView vBgBlur) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descTitle = descTitle;
    this.expandText = expandText;
    this.expandableText = expandableText;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.vBgBlur = vBgBlur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryChatMsgDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryChatMsgDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; attachment is decided separately below.
    View root = inflater.inflate(R.layout.item_story_chat_msg_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryChatMsgDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      // The ID resource uses an underscore while the field name is camel case; the lookup goes by
      // R.id.expandable_text, not by the field name.
      id = R.id.expandable_text;
      XQJustifyTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.vBgBlur;
      // Assigning to LocalShapeBlurView casts the result, so a different class under vBgBlur in
      // the layout throws ClassCastException rather than breaking out.
      LocalShapeBlurView vBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBgBlur == null) {
        break missingId;
      }

      return new ItemStoryChatMsgDescBinding((LinearLayout) rootView, cardView, descTitle,
          expandText, expandableText, rootLayout, spacer, vBgBlur);
    }
    // If getResourceName cannot resolve the id, it throws Resources.NotFoundException before the
    // NullPointerException below is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
