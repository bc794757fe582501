/*
 * Binds the dialog_edit_by_yourself layout to typed fields: an EditText, a background View, two
 * TextViews, three RelativeLayouts, an RCImageView and an ImageView under a RelativeLayout root.
 * inflate inflates the layout and passes its root to bind, which can also be used on a root
 * inflated elsewhere. bind resolves all nine children in order and throws on the first one
 * missing, so a returned binding never holds a null field. inputLayout and inputMain are found
 * among descendants, so neither is the object getRoot returns.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class DialogEditByYourselfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final View inputCommentBg;

  @NonNull
  public final TextView inputCreateCom;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RelativeLayout inputMain;

  @NonNull
  public final TextView inputNum;

  /**
   * Typed as RCImageView, so a view with this id of another class makes the lookup in bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RCImageView ivComImage;

  @NonNull
  public final RelativeLayout ivComImageLayout;

  @NonNull
  public final ImageView ivDeleteComImg;

  private DialogEditByYourselfBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputComment, @NonNull View inputCommentBg,
      @NonNull TextView inputCreateCom, @NonNull RelativeLayout inputLayout,
      @NonNull RelativeLayout inputMain, @NonNull TextView inputNum,
      @NonNull RCImageView ivComImage, @NonNull RelativeLayout ivComImageLayout,
      @NonNull ImageView ivDeleteComImg) {
    this.rootView = rootView;
    this.inputComment = inputComment;
    this.inputCommentBg = inputCommentBg;
    this.inputCreateCom = inputCreateCom;
    this.inputLayout = inputLayout;
    this.inputMain = inputMain;
    this.inputNum = inputNum;
    this.ivComImage = ivComImage;
    this.ivComImageLayout = ivComImageLayout;
    this.ivDeleteComImg = ivDeleteComImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditByYourselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditByYourselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root, which bind requires. A non-null
    // parent only supplies layout params, and attachToParent adds the root by hand, throwing
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_edit_by_yourself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditByYourselfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the nine lookups, so a break carries the first absent id out. With
    // ivComImage and ivDeleteComImg both missing, only ivComImage is named.
    missingId: {
      id = R.id.inputComment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.inputCommentBg;
      View inputCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentBg == null) {
        break missingId;
      }

      id = R.id.inputCreateCom;
      TextView inputCreateCom = ViewBindings.findChildViewById(rootView, id);
      if (inputCreateCom == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputMain;
      RelativeLayout inputMain = ViewBindings.findChildViewById(rootView, id);
      if (inputMain == null) {
        break missingId;
      }

      id = R.id.inputNum;
      TextView inputNum = ViewBindings.findChildViewById(rootView, id);
      if (inputNum == null) {
        break missingId;
      }

      id = R.id.ivComImage;
      RCImageView ivComImage = ViewBindings.findChildViewById(rootView, id);
      if (ivComImage == null) {
        break missingId;
      }

      id = R.id.ivComImageLayout;
      RelativeLayout ivComImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivComImageLayout == null) {
        break missingId;
      }

      id = R.id.ivDeleteComImg;
      ImageView ivDeleteComImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteComImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the search covers only descendants. A root
      // that is not a RelativeLayout throws ClassCastException.
      return new DialogEditByYourselfBinding((RelativeLayout) rootView, inputComment, inputCommentBg,
          inputCreateCom, inputLayout, inputMain, inputNum, ivComImage, ivComImageLayout,
          ivDeleteComImg);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
