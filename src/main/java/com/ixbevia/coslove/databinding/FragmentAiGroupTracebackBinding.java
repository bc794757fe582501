/*
 * Binds the fragment_ai_group_traceback layout to typed references under a RelativeLayout root,
 * among them a RecyclerView, a tip bar and a multi-select bar. Both inflate overloads end in bind,
 * which looks up twelve children by id and throws on the first one it cannot find, then builds the
 * object. rootLayout is not looked up by id but is the root itself, so rootLayout and getRoot()
 * return the same object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentAiGroupTracebackBinding implements ViewBinding {
  /**
   * The same object as rootLayout, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final ImageView imgChatBg;

  /**
   * The field keeps the layout's id name recycleView, which is also used in the lookup below.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View selectMultiLine;

  @NonNull
  public final RelativeLayout selectMultiMsgLayout;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final ImageView tipBtn;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View topView;

  /**
   * Private, reached only from bind once every lookup and the root cast have passed.
   */
  private FragmentAiGroupTracebackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnEnter, @NonNull ImageView imgChatBg,
      @NonNull RecyclerView recycleView, @NonNull TextView roleName,
      @NonNull RelativeLayout rootLayout, @NonNull View selectMultiLine,
      @NonNull RelativeLayout selectMultiMsgLayout, @NonNull LinearLayout tabBar,
      @NonNull ImageView tipBtn, @NonNull LinearLayout tipLayout, @NonNull TextView tipText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.imgChatBg = imgChatBg;
    this.recycleView = recycleView;
    this.roleName = roleName;
    this.rootLayout = rootLayout;
    this.selectMultiLine = selectMultiLine;
    this.selectMultiMsgLayout = selectMultiMsgLayout;
    this.tabBar = tabBar;
    this.tipBtn = tipBtn;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static FragmentAiGroupTracebackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiGroupTracebackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the root.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ai_group_traceback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiGroupTracebackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups follow field order, so only the first missing id is reported. For example, btnCancel
    // is named before topView.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.imgChatBg;
      ImageView imgChatBg = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBg == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // findChildViewById is generic, so a view with this id that is not a RecyclerView throws a
      // ClassCastException at this assignment rather than being reported as missing.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast. The cast
      // comes after the first five lookups, so a root that is not a RelativeLayout fails here even
      // when selectMultiLine or later views are missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selectMultiLine;
      View selectMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (selectMultiLine == null) {
        break missingId;
      }

      id = R.id.selectMultiMsgLayout;
      RelativeLayout selectMultiMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMultiMsgLayout == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tipBtn;
      ImageView tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is already known to be a
      // RelativeLayout, because the rootLayout cast passed.
      return new FragmentAiGroupTracebackBinding((RelativeLayout) rootView, btnCancel, btnEnter,
          imgChatBg, recycleView, roleName, rootLayout, selectMultiLine, selectMultiMsgLayout,
          tabBar, tipBtn, tipLayout, tipText, topView);
    }
    // Converts the int id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException that carries its name. No binding with
    // an unset field is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
