/*
 * Binds the dialog_report layout to typed fields. inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, and hands it to bind. bind looks up fourteen child views
 * by id and builds the holder. The holder keeps the RelativeLayout root and each found view in
 * final fields, so callers read them directly instead of searching the tree again. bind stops at
 * the first id it cannot find and throws, so a returned binding has every field set.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it was given to RelativeLayout, so only a tree
   * whose top view is a RelativeLayout can be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRepNRWQ;

  @NonNull
  public final TextView btnRepQT;

  @NonNull
  public final TextView btnRepREBF;

  @NonNull
  public final TextView btnRepSQBL;

  @NonNull
  public final TextView btnRepWFSD;

  @NonNull
  public final TextView btnRepYSXX;

  @NonNull
  public final TextView btnSummit;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final EditText reportEdit;

  @NonNull
  public final RelativeLayout reportLayout1;

  @NonNull
  public final RelativeLayout reportLayout2;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private DialogReportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBlack,
      @NonNull ImageView btnClose, @NonNull TextView btnRepNRWQ, @NonNull TextView btnRepQT,
      @NonNull TextView btnRepREBF, @NonNull TextView btnRepSQBL, @NonNull TextView btnRepWFSD,
      @NonNull TextView btnRepYSXX, @NonNull TextView btnSummit, @NonNull RelativeLayout itemLayout,
      @NonNull LinearLayout layout1, @NonNull EditText reportEdit,
      @NonNull RelativeLayout reportLayout1, @NonNull RelativeLayout reportLayout2) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnClose = btnClose;
    this.btnRepNRWQ = btnRepNRWQ;
    this.btnRepQT = btnRepQT;
    this.btnRepREBF = btnRepREBF;
    this.btnRepSQBL = btnRepSQBL;
    this.btnRepWFSD = btnRepWFSD;
    this.btnRepYSXX = btnRepYSXX;
    this.btnSummit = btnSummit;
    this.itemLayout = itemLayout;
    this.layout1 = layout1;
    this.reportEdit = reportEdit;
    this.reportLayout1 = reportLayout1;
    this.reportLayout2 = reportLayout2;
  }

  /**
   * Returns the same view that bind received, narrowed to RelativeLayout, and stands for the whole
   * bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching is done separately by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails and throws, the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.btnBlack;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches; the check below turns that null into a break.
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRepNRWQ;
      TextView btnRepNRWQ = ViewBindings.findChildViewById(rootView, id);
      if (btnRepNRWQ == null) {
        break missingId;
      }

      id = R.id.btnRepQT;
      TextView btnRepQT = ViewBindings.findChildViewById(rootView, id);
      if (btnRepQT == null) {
        break missingId;
      }

      id = R.id.btnRepREBF;
      TextView btnRepREBF = ViewBindings.findChildViewById(rootView, id);
      if (btnRepREBF == null) {
        break missingId;
      }

      id = R.id.btnRepSQBL;
      TextView btnRepSQBL = ViewBindings.findChildViewById(rootView, id);
      if (btnRepSQBL == null) {
        break missingId;
      }

      id = R.id.btnRepWFSD;
      TextView btnRepWFSD = ViewBindings.findChildViewById(rootView, id);
      if (btnRepWFSD == null) {
        break missingId;
      }

      id = R.id.btnRepYSXX;
      TextView btnRepYSXX = ViewBindings.findChildViewById(rootView, id);
      if (btnRepYSXX == null) {
        break missingId;
      }

      id = R.id.btnSummit;
      TextView btnSummit = ViewBindings.findChildViewById(rootView, id);
      if (btnSummit == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.reportEdit;
      EditText reportEdit = ViewBindings.findChildViewById(rootView, id);
      if (reportEdit == null) {
        break missingId;
      }

      id = R.id.reportLayout1;
      RelativeLayout reportLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout1 == null) {
        break missingId;
      }

      id = R.id.reportLayout2;
      RelativeLayout reportLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout2 == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogReportBinding((RelativeLayout) rootView, btnBlack, btnClose, btnRepNRWQ,
          btnRepQT, btnRepREBF, btnRepSQBL, btnRepWFSD, btnRepYSXX, btnSummit, itemLayout, layout1,
          reportEdit, reportLayout1, reportLayout2);
    }
    // id still holds the last id assigned, which is the first one not found. For example, if both
    // btnClose and reportEdit are absent, btnClose is checked first and its name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind never yields a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
