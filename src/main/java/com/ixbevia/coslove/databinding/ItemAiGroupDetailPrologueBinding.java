/*
 * Binds the item_ai_group_detail_prologue layout, a ConstraintLayout root holding an ImageView, an
 * EditText, a FrameLayout, two LinearLayouts and two TextViews. inflate creates the view tree and
 * passes its root to bind, which resolves the seven children by their snake_case ids in a fixed
 * order. bind maps each id to a camelCase field, for example R.id.et_prologue to etPrologue. A
 * missing child stops bind at that id and raises a NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemAiGroupDetailPrologueBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EditText etPrologue;

  /**
   * The declared type is FrameLayout. If the view at ll_bottom were another class, the assignment
   * in bind would throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNameRole;

  private ItemAiGroupDetailPrologueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull EditText etPrologue, @NonNull FrameLayout llBottom,
      @NonNull LinearLayout llRole, @NonNull LinearLayout llTop, @NonNull TextView tvCount,
      @NonNull TextView tvNameRole) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etPrologue = etPrologue;
    this.llBottom = llBottom;
    this.llRole = llRole;
    this.llTop = llTop;
    this.tvCount = tvCount;
    this.tvNameRole = tvNameRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupDetailPrologueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupDetailPrologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets layout parameters be built for that parent. Because
    // attachToRoot is false, inflate returns the item's own root, which is what bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_ai_group_detail_prologue, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupDetailPrologueBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: if both et_prologue and tv_count were missing, id would
    // hold et_prologue when the block is left, so only that name appears in the message.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_prologue;
      EditText etPrologue = ViewBindings.findChildViewById(rootView, id);
      if (etPrologue == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name_role;
      TextView tvNameRole = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRole == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast throws ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      return new ItemAiGroupDetailPrologueBinding((ConstraintLayout) rootView, btnDelete, etPrologue,
          llBottom, llRole, llTop, tvCount, tvNameRole);
    }
    // getResourceName gives the full name, such as a package:id/tv_count form, so the exception
    // identifies the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
