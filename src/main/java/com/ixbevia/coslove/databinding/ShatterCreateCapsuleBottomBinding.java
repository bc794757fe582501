/*
 * Binds a bottom bar layout whose root LinearLayout holds a save button, a checkbox with its own
 * container, and a descriptive text. inflate builds the view and passes its root to bind, which
 * takes the root directly as bottomLayout, then looks up the other four children in order. It
 * creates the binding only when all four are present.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterCreateCapsuleBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself, so bottomLayout and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout checkboxLayout;

  @NonNull
  public final TextView openDesc;

  private ShatterCreateCapsuleBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView btnSave, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout checkboxLayout, @NonNull TextView openDesc) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSave = btnSave;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.openDesc = openDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateCapsuleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateCapsuleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added with addView when requested, so bind gets the layout root
    // rather than the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shatter_create_capsule_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateCapsuleBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any id is assigned; a root that is not a LinearLayout throws
      // ClassCastException here rather than reaching the missing-id message.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      // From here each id is stored before its lookup, so a break leaves id naming the missing
      // view. For example, if btnSave resolves but checkbox does not, id is R.id.checkbox at the
      // break.
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      RelativeLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.openDesc;
      TextView openDesc = ViewBindings.findChildViewById(rootView, id);
      if (openDesc == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bottomLayout, so both fields refer to one
      // object.
      return new ShatterCreateCapsuleBottomBinding((LinearLayout) rootView, bottomLayout, btnSave,
          checkbox, checkboxLayout, openDesc);
    }
    // Reached only through a break; id is always assigned by then because every break follows an
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
