/*
 * Binds the pop_ai_group_chat_more layout, a LinearLayout root with two LinearLayout children,
 * into a holder. inflate builds the tree and passes it to bind, which finds btnEditGroup and then
 * btnRestartGroup. Both must exist for a holder to be returned.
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

public final class PopAiGroupChatMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEditGroup;

  @NonNull
  public final LinearLayout btnRestartGroup;

  private PopAiGroupChatMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEditGroup, @NonNull LinearLayout btnRestartGroup) {
    this.rootView = rootView;
    this.btnEditGroup = btnEditGroup;
    this.btnRestartGroup = btnRestartGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAiGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and no attaching, so the
    // root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAiGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_ai_group_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAiGroupChatMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that was not found. For example, when only btnEditGroup exists, id holds
    // btnRestartGroup.
    missingId: {
      id = R.id.btnEditGroup;
      LinearLayout btnEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGroup == null) {
        break missingId;
      }

      id = R.id.btnRestartGroup;
      LinearLayout btnRestartGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartGroup == null) {
        break missingId;
      }

      return new PopAiGroupChatMoreBinding((LinearLayout) rootView, btnEditGroup, btnRestartGroup);
    }
    // Reached only after a break. The numeric ID is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
