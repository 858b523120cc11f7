/*
 * Holds one inflated list_aspect row as a RelativeLayout root plus fourteen typed child views:
 * five ImageViews, seven TextViews and two LinearLayouts, most in matching aspected_ and
 * aspecting_ pairs. The two inflate overloads build the tree and delegate to bind, and bind is the
 * only path to an instance, so every binding returned has all fourteen views present. Callers fill
 * the row through the public fields; the binding keeps no state beyond these references and does
 * no work after construction.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListAspectBinding implements ViewBinding {
  /**
   * Private, but reachable through getRoot, whose RelativeLayout return type narrows the
   * ViewBinding contract so callers get the concrete root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aspectImageview;

  @NonNull
  public final TextView aspectedHouseTextview;

  @NonNull
  public final LinearLayout aspectedLayout;

  @NonNull
  public final ImageView aspectedPlanetImageview;

  @NonNull
  public final ImageView aspectedSignImageview;

  @NonNull
  public final TextView aspectedTextview;

  @NonNull
  public final TextView aspectingHouseTextview;

  @NonNull
  public final LinearLayout aspectingLayout;

  @NonNull
  public final ImageView aspectingPlanetImageview;

  @NonNull
  public final ImageView aspectingSignImageview;

  @NonNull
  public final TextView aspectingTextview;

  @NonNull
  public final TextView harmonicTextview;

  @NonNull
  public final TextView orbTextview;

  @NonNull
  public final TextView typeTextview;

  private ListAspectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aspectImageview,
      @NonNull TextView aspectedHouseTextview, @NonNull LinearLayout aspectedLayout,
      @NonNull ImageView aspectedPlanetImageview, @NonNull ImageView aspectedSignImageview,
      @NonNull TextView aspectedTextview, @NonNull TextView aspectingHouseTextview,
      @NonNull LinearLayout aspectingLayout, @NonNull ImageView aspectingPlanetImageview,
      @NonNull ImageView aspectingSignImageview, @NonNull TextView aspectingTextview,
      @NonNull TextView harmonicTextview, @NonNull TextView orbTextview,
      @NonNull TextView typeTextview) {
    this.rootView = rootView;
    this.aspectImageview = aspectImageview;
    this.aspectedHouseTextview = aspectedHouseTextview;
    this.aspectedLayout = aspectedLayout;
    this.aspectedPlanetImageview = aspectedPlanetImageview;
    this.aspectedSignImageview = aspectedSignImageview;
    this.aspectedTextview = aspectedTextview;
    this.aspectingHouseTextview = aspectingHouseTextview;
    this.aspectingLayout = aspectingLayout;
    this.aspectingPlanetImageview = aspectingPlanetImageview;
    this.aspectingSignImageview = aspectingSignImageview;
    this.aspectingTextview = aspectingTextview;
    this.harmonicTextview = harmonicTextview;
    this.orbTextview = orbTextview;
    this.typeTextview = typeTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot turn the root's layout_ attributes into layout params, and
   * the row is returned unattached.
   */
  @NonNull
  public static ListAspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true: inflating with attach true
    // would make the inflater return parent rather than the row, and bind must receive the row.
    // Parent still provides the row's layout params, and the manual addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_aspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAspectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of the ids and the first null jumps past the return, so if
    // orb_textview and type_textview are both absent only orb_textview is reported.
    missingId: {
      id = R.id.aspect_imageview;
      ImageView aspectImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectImageview == null) {
        break missingId;
      }

      id = R.id.aspected_house_textview;
      TextView aspectedHouseTextview = ViewBindings.findChildViewById(rootView, id);
      if (aspectedHouseTextview == null) {
        break missingId;
      }

      // Containers get the same null check as leaf views, so the layout must keep both the
      // aspected_layout and aspecting_layout ids for binding to succeed.
      id = R.id.aspected_layout;
      LinearLayout aspectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectedLayout == null) {
        break missingId;
      }

      id = R.id.aspected_planet_imageview;
      ImageView aspectedPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectedPlanetImageview == null) {
        break missingId;
      }

      id = R.id.aspected_sign_imageview;
      ImageView aspectedSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectedSignImageview == null) {
        break missingId;
      }

      id = R.id.aspected_textview;
      TextView aspectedTextview = ViewBindings.findChildViewById(rootView, id);
      if (aspectedTextview == null) {
        break missingId;
      }

      id = R.id.aspecting_house_textview;
      TextView aspectingHouseTextview = ViewBindings.findChildViewById(rootView, id);
      if (aspectingHouseTextview == null) {
        break missingId;
      }

      id = R.id.aspecting_layout;
      LinearLayout aspectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectingLayout == null) {
        break missingId;
      }

      id = R.id.aspecting_planet_imageview;
      ImageView aspectingPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectingPlanetImageview == null) {
        break missingId;
      }

      id = R.id.aspecting_sign_imageview;
      ImageView aspectingSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectingSignImageview == null) {
        break missingId;
      }

      id = R.id.aspecting_textview;
      TextView aspectingTextview = ViewBindings.findChildViewById(rootView, id);
      if (aspectingTextview == null) {
        break missingId;
      }

      id = R.id.harmonic_textview;
      TextView harmonicTextview = ViewBindings.findChildViewById(rootView, id);
      if (harmonicTextview == null) {
        break missingId;
      }

      id = R.id.orb_textview;
      TextView orbTextview = ViewBindings.findChildViewById(rootView, id);
      if (orbTextview == null) {
        break missingId;
      }

      id = R.id.type_textview;
      TextView typeTextview = ViewBindings.findChildViewById(rootView, id);
      if (typeTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ListAspectBinding((RelativeLayout) rootView, aspectImageview, aspectedHouseTextview,
          aspectedLayout, aspectedPlanetImageview, aspectedSignImageview, aspectedTextview,
          aspectingHouseTextview, aspectingLayout, aspectingPlanetImageview,
          aspectingSignImageview, aspectingTextview, harmonicTextview, orbTextview, typeTextview);
    }
    // getResourceName gives the "package:type/name" form, e.g. "com.dorromex.dorromex:id/orb_textview",
    // so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception passes out through inflate to its caller; nothing in this class
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
