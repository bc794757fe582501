/*
 * Holds direct references to the views of the fragment_role_left_right layout, whose root is a
 * ConstraintLayout, so callers reach the two role images, their name labels and layouts, the voice
 * panel and its two blur backgrounds without repeated lookups. Both inflate overloads end in bind,
 * which resolves every required child by id. bind then either builds the instance through the
 * private constructor or throws, naming the first id it could not find. All fields are final, so
 * once built they keep pointing at the same views inside the getRoot() tree.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCRelativeLayout;

import net.center.blurview.ShapeBlurView;

public final class FragmentRoleLeftRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConversationBg;

  @NonNull
  public final ImageView ivRoleLeft;

  @NonNull
  public final ImageView ivRoleRight;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout tvRoleNameLayoutLeft;

  @NonNull
  public final RelativeLayout tvRoleNameLayoutRight;

  @NonNull
  public final TextView tvRoleNameLeft;

  @NonNull
  public final TextView tvRoleNameRight;

  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceText;

  @NonNull
  public final RCRelativeLayout vVoicePanel;

  @NonNull
  public final ShapeBlurView vVoiceTextBg;

  @NonNull
  public final ShapeBlurView vVoiceTextBg2;

  @NonNull
  public final ConstraintLayout vWordsPanel;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is already known
   * to be non-null when it is stored.
   */
  private FragmentRoleLeftRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConversationBg, @NonNull ImageView ivRoleLeft,
      @NonNull ImageView ivRoleRight, @NonNull ImageView line,
      @NonNull RelativeLayout tvRoleNameLayoutLeft,
      @NonNull RelativeLayout tvRoleNameLayoutRight, @NonNull TextView tvRoleNameLeft,
      @NonNull TextView tvRoleNameRight, @NonNull TextView tvVoiceLength,
      @NonNull TextView tvVoiceText, @NonNull RCRelativeLayout vVoicePanel,
      @NonNull ShapeBlurView vVoiceTextBg, @NonNull ShapeBlurView vVoiceTextBg2,
      @NonNull ConstraintLayout vWordsPanel) {
    this.rootView = rootView;
    this.ivConversationBg = ivConversationBg;
    this.ivRoleLeft = ivRoleLeft;
    this.ivRoleRight = ivRoleRight;
    this.line = line;
    this.tvRoleNameLayoutLeft = tvRoleNameLayoutLeft;
    this.tvRoleNameLayoutRight = tvRoleNameLayoutRight;
    this.tvRoleNameLeft = tvRoleNameLeft;
    this.tvRoleNameRight = tvRoleNameRight;
    this.tvVoiceLength = tvVoiceLength;
    this.tvVoiceText = tvVoiceText;
    this.vVoicePanel = vVoicePanel;
    this.vVoiceTextBg = vVoiceTextBg;
    this.vVoiceTextBg2 = vVoiceTextBg2;
    this.vWordsPanel = vWordsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_role_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleLeftRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the offending resource id; reaching the return inside means nothing was
    // missing.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first is
      // reported: with both ivRoleLeft and line missing, the message names ivRoleLeft and later
      // ids are never searched.
      id = R.id.ivConversationBg;
      ImageView ivConversationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationBg == null) {
        break missingId;
      }

      id = R.id.ivRoleLeft;
      ImageView ivRoleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleLeft == null) {
        break missingId;
      }

      id = R.id.ivRoleRight;
      ImageView ivRoleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleRight == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvRoleNameLayoutLeft;
      RelativeLayout tvRoleNameLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLayoutLeft == null) {
        break missingId;
      }

      id = R.id.tvRoleNameLayoutRight;
      RelativeLayout tvRoleNameLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLayoutRight == null) {
        break missingId;
      }

      id = R.id.tvRoleNameLeft;
      TextView tvRoleNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLeft == null) {
        break missingId;
      }

      id = R.id.tvRoleNameRight;
      TextView tvRoleNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameRight == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      id = R.id.tvVoiceText;
      TextView tvVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      id = R.id.vVoicePanel;
      RCRelativeLayout vVoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (vVoicePanel == null) {
        break missingId;
      }

      id = R.id.vVoiceTextBg;
      ShapeBlurView vVoiceTextBg = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceTextBg == null) {
        break missingId;
      }

      id = R.id.vVoiceTextBg2;
      ShapeBlurView vVoiceTextBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceTextBg2 == null) {
        break missingId;
      }

      id = R.id.vWordsPanel;
      ConstraintLayout vWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vWordsPanel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root passed to
      // bind fails here with ClassCastException even though every child was found.
      return new FragmentRoleLeftRightBinding((ConstraintLayout) rootView, ivConversationBg,
          ivRoleLeft, ivRoleRight, line, tvRoleNameLayoutLeft, tvRoleNameLayoutRight,
          tvRoleNameLeft, tvRoleNameRight, tvVoiceLength, tvVoiceText, vVoicePanel, vVoiceTextBg,
          vVoiceTextBg2, vWordsPanel);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout's id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child therefore fails at bind time as a NullPointerException, before any field
    // could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
