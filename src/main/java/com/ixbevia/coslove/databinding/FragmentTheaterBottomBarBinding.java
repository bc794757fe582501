/*
 * Gives typed access to the theater bottom bar layout: three image buttons, a font and a speed
 * LinearLayout, four font and four speed card views, and two title text views. Both inflate
 * overloads hand the inflated root to bind. bind finds fifteen children by ID in the order
 * written, takes rootLayout from the root by cast rather than by lookup, and throws with the first
 * missing ID's resource name if a lookup fails. The root must be a RelativeLayout, since both
 * getRoot and rootLayout rely on that cast.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentTheaterBottomBarBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the same object is also exposed as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnFont;

  @NonNull
  public final ImageView btnMusicSwitch;

  @NonNull
  public final ImageView btnSpeed;

  @NonNull
  public final CardView fontBig;

  @NonNull
  public final CardView fontBigger;

  @NonNull
  public final LinearLayout fontLayout;

  @NonNull
  public final CardView fontNormal;

  @NonNull
  public final CardView fontSmall;

  /**
   * Not a separate child: bind sets it to the root itself, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView speed100;

  @NonNull
  public final CardView speed150;

  @NonNull
  public final CardView speed200;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final CardView speedNormal;

  @NonNull
  public final TextView titleChangeFont;

  @NonNull
  public final TextView titleChangeSpeed;

  /**
   * Private; bind is the only caller and supplies all sixteen views non-null.
   */
  private FragmentTheaterBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnFont, @NonNull ImageView btnMusicSwitch, @NonNull ImageView btnSpeed,
      @NonNull CardView fontBig, @NonNull CardView fontBigger, @NonNull LinearLayout fontLayout,
      @NonNull CardView fontNormal, @NonNull CardView fontSmall, @NonNull RelativeLayout rootLayout,
      @NonNull CardView speed100, @NonNull CardView speed150, @NonNull CardView speed200,
      @NonNull LinearLayout speedLayout, @NonNull CardView speedNormal,
      @NonNull TextView titleChangeFont, @NonNull TextView titleChangeSpeed) {
    this.rootView = rootView;
    this.btnFont = btnFont;
    this.btnMusicSwitch = btnMusicSwitch;
    this.btnSpeed = btnSpeed;
    this.fontBig = fontBig;
    this.fontBigger = fontBigger;
    this.fontLayout = fontLayout;
    this.fontNormal = fontNormal;
    this.fontSmall = fontSmall;
    this.rootLayout = rootLayout;
    this.speed100 = speed100;
    this.speed150 = speed150;
    this.speed200 = speed200;
    this.speedLayout = speedLayout;
    this.speedNormal = speedNormal;
    this.titleChangeFont = titleChangeFont;
    this.titleChangeSpeed = titleChangeSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked for, is done by addView
    // below, so the returned view stays the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_theater_bottom_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true, the nullable parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break from this block leaves the missing view's ID for the
    // message. For example, if speed150 is absent, speed200 and the later views are never looked
    // up.
    missingId: {
      id = R.id.btnFont;
      ImageView btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btnMusicSwitch;
      ImageView btnMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicSwitch == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      ImageView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.fontBig;
      CardView fontBig = ViewBindings.findChildViewById(rootView, id);
      if (fontBig == null) {
        break missingId;
      }

      id = R.id.fontBigger;
      CardView fontBigger = ViewBindings.findChildViewById(rootView, id);
      if (fontBigger == null) {
        break missingId;
      }

      id = R.id.fontLayout;
      LinearLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.fontNormal;
      CardView fontNormal = ViewBindings.findChildViewById(rootView, id);
      if (fontNormal == null) {
        break missingId;
      }

      id = R.id.fontSmall;
      CardView fontSmall = ViewBindings.findChildViewById(rootView, id);
      if (fontSmall == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot trigger the missing-ID path. A root of another type
      // throws ClassCastException here, after the font lookups have run but before the speed
      // lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.speed100;
      CardView speed100 = ViewBindings.findChildViewById(rootView, id);
      if (speed100 == null) {
        break missingId;
      }

      id = R.id.speed150;
      CardView speed150 = ViewBindings.findChildViewById(rootView, id);
      if (speed150 == null) {
        break missingId;
      }

      id = R.id.speed200;
      CardView speed200 = ViewBindings.findChildViewById(rootView, id);
      if (speed200 == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speedNormal;
      CardView speedNormal = ViewBindings.findChildViewById(rootView, id);
      if (speedNormal == null) {
        break missingId;
      }

      id = R.id.titleChangeFont;
      TextView titleChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeFont == null) {
        break missingId;
      }

      id = R.id.titleChangeSpeed;
      TextView titleChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeSpeed == null) {
        break missingId;
      }

      return new FragmentTheaterBottomBarBinding((RelativeLayout) rootView, btnFont,
          btnMusicSwitch, btnSpeed, fontBig, fontBigger, fontLayout, fontNormal, fontSmall,
          rootLayout, speed100, speed150, speed200, speedLayout, speedNormal, titleChangeFont,
          titleChangeSpeed);
    }
    // Reached only through a break. The resource name makes the message identify the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
