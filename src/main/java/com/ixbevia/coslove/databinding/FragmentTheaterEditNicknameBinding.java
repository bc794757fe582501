/*
 * Binds R.layout.fragment_theater_edit_nickname to its RelativeLayout root and five required
 * children. inflate creates the view tree and bind looks up btnEnter, editLayout, editText, flRole
 * and nicknameTitle in that order before handing them to the private constructor. The first id
 * that cannot be found ends bind with a NullPointerException carrying that id's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class FragmentTheaterEditNicknameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The assignment in bind casts to this custom text view class, so the layout must use it or a
   * subclass for btnEnter and nicknameTitle.
   */
  @NonNull
  public final SourceHanSerifCNMediumTextView btnEnter;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final SourceHanSerifCNMediumTextView nicknameTitle;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private FragmentTheaterEditNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull SourceHanSerifCNMediumTextView btnEnter, @NonNull RelativeLayout editLayout,
      @NonNull EditText editText, @NonNull FrameLayout flRole,
      @NonNull SourceHanSerifCNMediumTextView nicknameTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.editLayout = editLayout;
    this.editText = editText;
    this.flRole = flRole;
    this.nicknameTitle = nicknameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; adding it to a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflated root, not the parent, comes back from LayoutInflater;
    // attaching happens by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_theater_edit_nickname, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterEditNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Trace: if btnEnter and editLayout exist but editText does not, the break leaves
      // R.id.editText in id, and flRole and nicknameTitle are never searched.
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

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.nicknameTitle;
      SourceHanSerifCNMediumTextView nicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException after all
      // five lookups have passed.
      return new FragmentTheaterEditNicknameBinding((RelativeLayout) rootView, btnEnter, editLayout,
          editText, flRole, nicknameTitle);
    }
    // getResourceName turns the stored id into its full resource name for the message; an id
    // unknown to these resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
