/*
 * Gives typed, final-field access to the views of one inflated layout, so callers do not repeat
 * lookups by id. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves ten required child ids in a fixed order and calls the private constructor only after
 * every one is found, so a returned instance never holds a missing view. If any id is absent, bind
 * throws instead of returning a partial object.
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

/**
 * A view binding for the layout file shatter_capsule_input_comment.xml.
 */
public final class ShatterCapsuleInputCommentBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout, rather than a child found by id;
   * getRoot returns it.
   */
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

  @NonNull
  public final ImageView inputUploadImage;

  /**
   * This field is typed as the third-party RCImageView, so the view under this id must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RCImageView ivComImage;

  @NonNull
  public final RelativeLayout ivComImageLayout;

  @NonNull
  public final ImageView ivDeleteComImg;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it receives views
   * that are already resolved.
   */
  private ShatterCapsuleInputCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputComment, @NonNull View inputCommentBg,
      @NonNull TextView inputCreateCom, @NonNull RelativeLayout inputLayout,
      @NonNull RelativeLayout inputMain, @NonNull TextView inputNum,
      @NonNull ImageView inputUploadImage, @NonNull RCImageView ivComImage,
      @NonNull RelativeLayout ivComImageLayout, @NonNull ImageView ivDeleteComImg) {
    this.rootView = rootView;
    this.inputComment = inputComment;
    this.inputCommentBg = inputCommentBg;
    this.inputCreateCom = inputCreateCom;
    this.inputLayout = inputLayout;
    this.inputMain = inputMain;
    this.inputNum = inputNum;
    this.inputUploadImage = inputUploadImage;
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
  public static ShatterCapsuleInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent to resolve its XML layout params
    // against and stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCapsuleInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the root
    // while still returning the layout root itself, not the parent. Attaching then happens by
    // hand, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_capsule_input_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCapsuleInputCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break at the first null leaves id naming that
    // view for the message after the block. For example, with inputComment present but
    // inputCommentBg absent, the second check breaks and the later ids are never searched.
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

      id = R.id.inputUploadImage;
      ImageView inputUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (inputUploadImage == null) {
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

      // This line is reached only when all ten lookups succeed; the passed root must be a
      // RelativeLayout for this cast.
      return new ShatterCapsuleInputCommentBinding((RelativeLayout) rootView, inputComment,
          inputCommentBg, inputCreateCom, inputLayout, inputMain, inputNum, inputUploadImage,
          ivComImage, ivComImageLayout, ivDeleteComImg);
    }
    // getResourceName expands the stored id into its full resource name, so the
    // NullPointerException reports which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
