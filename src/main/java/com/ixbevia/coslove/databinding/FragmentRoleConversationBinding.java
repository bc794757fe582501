/*
 * Binds the six child views of the fragment_role_conversation layout, whose root is a
 * ConstraintLayout, to final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks the views up in a fixed order and calls the private constructor only when every
 * one is found; otherwise it throws, naming the first id that was missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.PrintTextView;

public final class FragmentRoleConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class under R.id.clickLayout is accepted; vPos is
   * typed the same way.
   */
  @NonNull
  public final View clickLayout;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llWordsPanel;

  /**
   * Typed as PrintTextView, so the view under R.id.tvWords must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PrintTextView tvWords;

  @NonNull
  public final View vPos;

  /**
   * clickLayout and vPos are both View, so swapping them here or in bind's call would still
   * compile and bind each field to the other view.
   */
  private FragmentRoleConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickLayout, @NonNull FrameLayout flRole, @NonNull ImageView ivMore,
      @NonNull LinearLayout llWordsPanel, @NonNull PrintTextView tvWords, @NonNull View vPos) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flRole = flRole;
    this.ivMore = ivMore;
    this.llWordsPanel = llWordsPanel;
    this.tvWords = tvWords;
    this.vPos = vPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. With attachToParent true, addView attaches the root,
    // and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_role_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleConversationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it names the failed view. For
    // example, a layout missing tvWords passes four lookups, and the message names the tvWords
    // resource.
    missingId: {
      id = R.id.clickLayout;
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llWordsPanel;
      LinearLayout llWordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (llWordsPanel == null) {
        break missingId;
      }

      id = R.id.tvWords;
      PrintTextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      id = R.id.vPos;
      View vPos = ViewBindings.findChildViewById(rootView, id);
      if (vPos == null) {
        break missingId;
      }

      return new FragmentRoleConversationBinding((ConstraintLayout) rootView, clickLayout, flRole,
          ivMore, llWordsPanel, tvWords, vPos);
    }
    // The resource name comes from the root's Resources, so the message shows the id's name rather
    // than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
