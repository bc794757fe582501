/*
 * Binds a multi-message selection layout: a RelativeLayout root with a RelativeLayout child and a
 * TextView child. bind looks up the two children by id, then reuses the root as a third field. If
 * either child is missing, bind throws naming the first one not found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * A view binding for the layout file shatter_chat_multi_msg.xml.
 */
public final class ShatterChatMultiMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSelectMultiMsg;

  @NonNull
  public final TextView multiMsgTest;

  /**
   * This field is not looked up: bind fills it with the root itself, so it and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout selectMultiMsgLayout;

  private ShatterChatMultiMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSelectMultiMsg, @NonNull TextView multiMsgTest,
      @NonNull RelativeLayout selectMultiMsgLayout) {
    this.rootView = rootView;
    this.btnSelectMultiMsg = btnSelectMultiMsg;
    this.multiMsgTest = multiMsgTest;
    this.selectMultiMsgLayout = selectMultiMsgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterChatMultiMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterChatMultiMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but unattached gives the root proper layout params and keeps it as
    // the returned view; a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_chat_multi_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterChatMultiMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the two child ids are checked. The break leaves id at the first one not found; for
    // example, multiMsgTest is named when btnSelectMultiMsg exists but it does not.
    missingId: {
      id = R.id.btnSelectMultiMsg;
      RelativeLayout btnSelectMultiMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMultiMsg == null) {
        break missingId;
      }

      id = R.id.multiMsgTest;
      TextView multiMsgTest = ViewBindings.findChildViewById(rootView, id);
      if (multiMsgTest == null) {
        break missingId;
      }

      // Taking the root by cast means the layout's top element must be a RelativeLayout. A
      // different root type throws ClassCastException here, not the missing-view error.
      RelativeLayout selectMultiMsgLayout = (RelativeLayout) rootView;

      return new ShatterChatMultiMsgBinding((RelativeLayout) rootView, btnSelectMultiMsg,
          multiMsgTest, selectMultiMsgLayout);
    }
    // The stored id becomes a resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
