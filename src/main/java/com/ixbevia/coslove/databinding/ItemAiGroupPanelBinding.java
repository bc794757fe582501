/*
 * Wraps the item_ai_group_panel layout, binding its single child view vAIGroup, of type
 * AIGroupPanelView, beneath a LinearLayout root. inflate creates the tree and delegates to bind,
 * which either returns the holder or throws a NullPointerException naming vAIGroup when that child
 * is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.AIGroupPanelView;

public final class ItemAiGroupPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AIGroupPanelView vAIGroup;

  private ItemAiGroupPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AIGroupPanelView vAIGroup) {
    this.rootView = rootView;
    this.vAIGroup = vAIGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is returned and passed to bind;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_ai_group_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // The only lookup, so any failure always reports vAIGroup.
      id = R.id.vAIGroup;
      AIGroupPanelView vAIGroup = ViewBindings.findChildViewById(rootView, id);
      if (vAIGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemAiGroupPanelBinding((LinearLayout) rootView, vAIGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
