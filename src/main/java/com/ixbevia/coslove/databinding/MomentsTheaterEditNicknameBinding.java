/*
 * Binds the moments_theater_edit_nickname layout, whose root must be a RelativeLayout, to four
 * typed child fields. The inflate overloads inflate the layout, attach it to a parent if asked,
 * and hand the root to bind. bind resolves btnEnter, editLayout, editText and nicknameTitle in
 * that order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

/**
 * Provides direct access to all the views for a view.
 */
public final class MomentsTheaterEditNicknameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SourceHanSerifCNMediumTextView btnEnter;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final SourceHanSerifCNMediumTextView nicknameTitle;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private MomentsTheaterEditNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull SourceHanSerifCNMediumTextView btnEnter, @NonNull RelativeLayout editLayout,
      @NonNull EditText editText, @NonNull SourceHanSerifCNMediumTextView nicknameTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.editLayout = editLayout;
    this.editText = editText;
    this.nicknameTitle = nicknameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsTheaterEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment, when requested, happens on
    // the next line.
    View root = inflater.inflate(R.layout.moments_theater_edit_nickname, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null; the
      // one-argument inflate never reaches this because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsTheaterEditNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the failed view. With
      // btnEnter and editLayout present but editText absent, the message names R.id.editText.
      id = R.id.btnEnter;
      SourceHanSerifCNMediumTextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.editLayout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.nicknameTitle;
      SourceHanSerifCNMediumTextView nicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new MomentsTheaterEditNicknameBinding((RelativeLayout) rootView, btnEnter, editLayout,
          editText, nicknameTitle);
    }
    // Turns the stored id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
