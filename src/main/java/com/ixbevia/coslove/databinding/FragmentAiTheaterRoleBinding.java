/*
 * Binds the sixteen required views of the fragment_ai_theater_role layout, a ConstraintLayout
 * root, to final public fields; fields ending in Left and Right come in pairs of the same type.
 * inflate creates the tree and passes its root to bind. bind finds each view by id in a fixed
 * order and returns a binding only when none is missing; otherwise it throws a
 * NullPointerException that names the first absent id.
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
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.gcssloop.widget.RCRelativeLayout;

import net.center.blurview.ShapeBlurView;

public final class FragmentAiTheaterRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConversationBg;

  @NonNull
  public final ImageView ivRoleLeft;

  @NonNull
  public final ImageView ivRoleRight;

  /**
   * Declared as an ImageView, so the view under R.id.line must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView line;

  /**
   * Each Left field has a Right counterpart of the same type, and both sides are required: a
   * layout that defines only one side fails in bind.
   */
  @NonNull
  public final RelativeLayout tvRoleNameLayoutLeft;

  @NonNull
  public final RelativeLayout tvRoleNameLayoutRight;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvRoleNameLeft;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvRoleNameRight;

  /**
   * These six fields use the same id names and types as the voice and words views of the narration
   * binding; each binding still holds its own instances from its own inflated tree.
   */
  @NonNull
  public final TextView tvVoiceLength;

  @NonNull
  public final TextView tvVoiceText;

  /**
   * Backed by the ids v_mark_left and v_mark_right; the field names are camel-cased, but an error
   * message reports the underscore form.
   */
  @NonNull
  public final View vMarkLeft;

  @NonNull
  public final View vMarkRight;

  @NonNull
  public final RCRelativeLayout vVoicePanel;

  @NonNull
  public final ShapeBlurView vVoiceTextBg;

  @NonNull
  public final ShapeBlurView vVoiceTextBg2;

  @NonNull
  public final ConstraintLayout vWordsPanel;

  /**
   * Private; bind calls it only after every view has been located.
   */
  private FragmentAiTheaterRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConversationBg, @NonNull ImageView ivRoleLeft,
      @NonNull ImageView ivRoleRight, @NonNull ImageView line,
      @NonNull RelativeLayout tvRoleNameLayoutLeft,
      @NonNull RelativeLayout tvRoleNameLayoutRight,
      @NonNull SourceHanSerifCNMediumTextView tvRoleNameLeft,
      @NonNull SourceHanSerifCNMediumTextView tvRoleNameRight, @NonNull TextView tvVoiceLength,
      @NonNull TextView tvVoiceText, @NonNull View vMarkLeft, @NonNull View vMarkRight,
      @NonNull RCRelativeLayout vVoicePanel, @NonNull ShapeBlurView vVoiceTextBg,
      @NonNull ShapeBlurView vVoiceTextBg2, @NonNull ConstraintLayout vWordsPanel) {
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
    this.vMarkLeft = vMarkLeft;
    this.vMarkRight = vMarkRight;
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
  public static FragmentAiTheaterRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTheaterRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root for bind, while
    // parent still generates the root's layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_ai_theater_role, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTheaterRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so leaving the block by break keeps the id of the
    // first view not found and skips every later lookup. If v_mark_right were missing, eleven
    // lookups succeed, the twelfth breaks, and the message ends in id/v_mark_right rather than
    // vMarkRight.
    missingId: {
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
      SourceHanSerifCNMediumTextView tvRoleNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLeft == null) {
        break missingId;
      }

      id = R.id.tvRoleNameRight;
      SourceHanSerifCNMediumTextView tvRoleNameRight = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_mark_left;
      View vMarkLeft = ViewBindings.findChildViewById(rootView, id);
      if (vMarkLeft == null) {
        break missingId;
      }

      id = R.id.v_mark_right;
      View vMarkRight = ViewBindings.findChildViewById(rootView, id);
      if (vMarkRight == null) {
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

      // Runs only once all sixteen views are found; the root cast throws ClassCastException if
      // bind received something other than a ConstraintLayout.
      return new FragmentAiTheaterRoleBinding((ConstraintLayout) rootView, ivConversationBg,
          ivRoleLeft, ivRoleRight, line, tvRoleNameLayoutLeft, tvRoleNameLayoutRight,
          tvRoleNameLeft, tvRoleNameRight, tvVoiceLength, tvVoiceText, vMarkLeft, vMarkRight,
          vVoicePanel, vVoiceTextBg, vVoiceTextBg2, vWordsPanel);
    }
    // getResourceName gives the package:type/entry name for the id, so the message shows the
    // layout's id spelling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
