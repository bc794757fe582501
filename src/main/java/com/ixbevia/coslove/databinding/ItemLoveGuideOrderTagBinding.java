/*
 * Binds the single required TextView of the item_love_guide_order_tag layout, rooted in a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind either finds that one
 * child and constructs the binding, or throws with the child's resource name. getRoot gives back
 * the LinearLayout for the caller to place.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemLoveGuideOrderTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTittle;

  private ItemLoveGuideOrderTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveGuideOrderTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveGuideOrderTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. With false, inflate returns the item root that bind
    // expects, and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_love_guide_order_tag, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoveGuideOrderTagBinding bind(@NonNull View rootView) {
    // With a single child, the check throws inline instead of breaking out of a labeled block. The
    // lookup searches only beneath rootView.
    int id = R.id.tvTittle;
    TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
    if (tvTittle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than LinearLayout fails this cast with ClassCastException.
    return new ItemLoveGuideOrderTagBinding((LinearLayout) rootView, tvTittle);
  }
}
