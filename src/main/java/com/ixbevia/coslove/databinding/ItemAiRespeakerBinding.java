/*
 * Binds the item_ai_respeaker layout: a ConstraintLayout root holding an edit button, a nested
 * ConstraintLayout panel, a LinearLayout content container, a plain View and a TextView. inflate
 * produces the tree from the layout and forwards its root to bind. bind looks up btnEdit,
 * clSelectPanel, contentLayout, line and tvContent in that order and returns the holder only when
 * all five are found. The first absent one produces a NullPointerException naming its id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemAiRespeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ConstraintLayout clSelectPanel;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so any widget with id line satisfies the lookup regardless of its class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  private ItemAiRespeakerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnEdit,
      @NonNull ConstraintLayout clSelectPanel, @NonNull LinearLayout contentLayout,
      @NonNull View line, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.clSelectPanel = clSelectPanel;
    this.contentLayout = contentLayout;
    this.line = line;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiRespeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiRespeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the item root for bind; attaching, when
    // requested, is done separately just below.
    View root = inflater.inflate(R.layout.item_ai_respeaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiRespeakerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // These ids are camelCase names such as R.id.btnEdit, unlike the snake_case ids in the
      // group-detail items, so layout edits must keep these exact names.
      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.clSelectPanel;
      ConstraintLayout clSelectPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSelectPanel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemAiRespeakerBinding((ConstraintLayout) rootView, btnEdit, clSelectPanel,
          contentLayout, line, tvContent);
    }
    // For instance, if clSelectPanel is absent, id is R.id.clSelectPanel here, and the message
    // ends with its package:id/clSelectPanel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
