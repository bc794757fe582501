/*
 * Wraps the item_record_sound_footer layout, whose ConstraintLayout root is its only bound view,
 * so binding checks for null and casts to ConstraintLayout without looking up any child ids.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class ItemRecordSoundFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemRecordSoundFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordSoundFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordSoundFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; when attachToParent is true, it is added
    // below and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_record_sound_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordSoundFooterBinding bind(@NonNull View rootView) {
    // There are no lookups that could fail first, and casting null succeeds, so without this check
    // a null would be stored and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecordSoundFooterBinding((ConstraintLayout) rootView);
  }
}
