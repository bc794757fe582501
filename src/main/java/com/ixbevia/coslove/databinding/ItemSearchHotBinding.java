/*
 * Binds the hot-search list item, a RelativeLayout root with an inner item layout, a rank image,
 * count and title texts, and a FinancialNumberMediumTextView for the number. The inflate overloads
 * build R.layout.item_search_hot and route it through bind. bind looks the five children up in a
 * fixed order; one missing view aborts construction with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final TextView searchNum;

  @NonNull
  public final TextView searchTitle;

  /**
   * A custom TextView subclass from the app's widget package; the lookup's generic return type is
   * inferred as this class, so a view of another type with this id would fail when it is assigned.
   */
  @NonNull
  public final FinancialNumberMediumTextView tvNum;

  private ItemSearchHotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView ivNum, @NonNull TextView searchNum,
      @NonNull TextView searchTitle, @NonNull FinancialNumberMediumTextView tvNum) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivNum = ivNum;
    this.searchNum = searchNum;
    this.searchTitle = searchTitle;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached item with no parent layout params; the caller is responsible for adding it
   * anywhere.
   */
  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses the parent for layout params; attaching
    // is handled explicitly.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Tracks the current lookup for the error message. If itemLayout, ivNum and searchNum are
    // found but searchTitle is missing, the message names R.id.searchTitle and tvNum is not
    // searched.
    int id;
    missingId: {
      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivNum;
      ImageView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.searchNum;
      TextView searchNum = ViewBindings.findChildViewById(rootView, id);
      if (searchNum == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.tvNum;
      FinancialNumberMediumTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // All five children are confirmed non-null at this point; the root must still be a
      // RelativeLayout for this cast to succeed.
      return new ItemSearchHotBinding((RelativeLayout) rootView, itemLayout, ivNum, searchNum,
          searchTitle, tvNum);
    }
    // Converts the failing id into its resource name, so the exception reads as a layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
