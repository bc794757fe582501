/*
 * Binds the dialog_ai_theater_chapter_menu layout to typed fields. inflate builds the view tree
 * and passes it to bind. bind looks up each required child by ID and only then calls the private
 * constructor. The root must be a ConstraintLayout, and it is exposed both through getRoot and as
 * clRoot, so those two refer to the same object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiTheaterChapterMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCLose;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvTotalChapterNum;

  private DialogAiTheaterChapterMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCLose, @NonNull RecyclerView rcy,
      @NonNull TextView tvTotalChapterNum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCLose = ivCLose;
    this.rcy = rcy;
    this.tvTotalChapterNum = tvTotalChapterNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTheaterChapterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTheaterChapterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root can take layout params from the
    // parent without being added to it. Adding happens in the next step, and only when
    // attachToParent asks for it. With attachToParent true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_ai_theater_chapter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTheaterChapterMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view in check
    // order. For example, if ivCLose is found but rcy is not, id is R.id.rcy when control reaches
    // the throw.
    missingId: {
      // The root itself is cast rather than searched for. A root of any other type fails here with
      // ClassCastException, before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivCLose;
      ImageView ivCLose = ViewBindings.findChildViewById(rootView, id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tvTotalChapterNum;
      TextView tvTotalChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChapterNum == null) {
        break missingId;
      }

      return new DialogAiTheaterChapterMenuBinding((ConstraintLayout) rootView, clRoot, ivCLose,
          rcy, tvTotalChapterNum);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
