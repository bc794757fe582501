/*
 * Binds a FrameLayout-rooted layout made of an editable content field with a counter text, an icon
 * and a title, plus a capsule status icon inside a status row. inflate creates the layout and
 * passes it to bind, which resolves the seven children in a fixed order and builds the binding
 * only when each one exists. A missing child stops the lookup at once and is reported through a
 * NullPointerException carrying its resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterCreateCapsuleBaseInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as an EditText, so the matching id in the layout must be an EditText or a subclass
   * of it.
   */
  @NonNull
  public final EditText baseContentEdit;

  @NonNull
  public final LinearLayout baseContentLayout;

  @NonNull
  public final TextView baseContentNum;

  @NonNull
  public final ImageView baseIcon;

  @NonNull
  public final TextView baseTitle;

  @NonNull
  public final ImageView ivCapsuleStatus;

  @NonNull
  public final LinearLayout llCapsuleStatus;

  /**
   * Called only from bind after every lookup succeeded, so no field can be null.
   */
  private ShatterCreateCapsuleBaseInfoBinding(@NonNull FrameLayout rootView,
      @NonNull EditText baseContentEdit, @NonNull LinearLayout baseContentLayout,
      @NonNull TextView baseContentNum, @NonNull ImageView baseIcon, @NonNull TextView baseTitle,
      @NonNull ImageView ivCapsuleStatus, @NonNull LinearLayout llCapsuleStatus) {
    this.rootView = rootView;
    this.baseContentEdit = baseContentEdit;
    this.baseContentLayout = baseContentLayout;
    this.baseContentNum = baseContentNum;
    this.baseIcon = baseIcon;
    this.baseTitle = baseTitle;
    this.ivCapsuleStatus = ivCapsuleStatus;
    this.llCapsuleStatus = llCapsuleStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateCapsuleBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateCapsuleBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and calling addView separately keeps the returned view as the
    // layout root, which bind needs for its lookups; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shatter_create_capsule_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateCapsuleBaseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. For example, if the first four views
    // resolve but baseTitle is missing, id holds R.id.baseTitle at the break, and ivCapsuleStatus
    // and llCapsuleStatus are never searched.
    missingId: {
      id = R.id.baseContentEdit;
      // findChildViewById searches only below rootView, so an id placed on the root itself would
      // not be found.
      EditText baseContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (baseContentEdit == null) {
        break missingId;
      }

      id = R.id.baseContentLayout;
      LinearLayout baseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseContentLayout == null) {
        break missingId;
      }

      id = R.id.baseContentNum;
      TextView baseContentNum = ViewBindings.findChildViewById(rootView, id);
      if (baseContentNum == null) {
        break missingId;
      }

      id = R.id.baseIcon;
      ImageView baseIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseIcon == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      TextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.ivCapsuleStatus;
      ImageView ivCapsuleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCapsuleStatus == null) {
        break missingId;
      }

      id = R.id.llCapsuleStatus;
      LinearLayout llCapsuleStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCapsuleStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout for the private field; any other root type throws
      // ClassCastException here.
      return new ShatterCreateCapsuleBaseInfoBinding((FrameLayout) rootView, baseContentEdit,
          baseContentLayout, baseContentNum, baseIcon, baseTitle, ivCapsuleStatus, llCapsuleStatus);
    }
    // Reached only through a break, with id still holding the value that failed, so the exception
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
