/*
 * Binds the item_red_packet_letter layout, a LinearLayout root with one required TextView,
 * latterText. inflate builds the tree and bind checks for that child, throwing
 * NullPointerException with its resource name when it is absent.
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

public final class ItemRedPacketLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named latterText to match the R.id.latterText id that bind looks up; renaming the field alone
   * would not change that lookup.
   */
  @NonNull
  public final TextView latterText;

  private ItemRedPacketLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView latterText) {
    this.rootView = rootView;
    this.latterText = latterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketLetterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that, when the TextView is missing, the code after the
      // block reports R.id.latterText by its full resource name.
      id = R.id.latterText;
      TextView latterText = ViewBindings.findChildViewById(rootView, id);
      if (latterText == null) {
        break missingId;
      }

      // Reached only when latterText was found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemRedPacketLetterBinding((LinearLayout) rootView, latterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
