/*
 * Gives typed access to the views of the list_today_house_transit layout: a RelativeLayout root
 * with ten required descendants. These are five TextViews, two ImageViews, a LinearLayout, a plain
 * View and a TodayPlanetHouseClockView. The inflate overloads build the tree and pass it to bind,
 * which looks each child up by ID and hands all of them, with the root, to the private
 * constructor. The binding only holds references; it sets no content on any view.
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
import com.dorromex.dorromex.view.TodayPlanetHouseClockView;

/**
 * Instances come only from bind, so every field is non-null and points into the tree that bind
 * received.
 */
public final class ListTodayHouseTransitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final TextView houseTextview;

  @NonNull
  public final TextView planetReturnTextview;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View pulsingBackground;

  @NonNull
  public final TextView signTextview;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TodayPlanetHouseClockView todayPlanetHouseClockView;

  @NonNull
  public final ImageView transitOverPlanetImageview;

  @NonNull
  public final ImageView transitPlanetImageview;

  private ListTodayHouseTransitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTextview, @NonNull TextView houseTextview,
      @NonNull TextView planetReturnTextview, @NonNull View pulsingBackground,
      @NonNull TextView signTextview, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleTextview, @NonNull TodayPlanetHouseClockView todayPlanetHouseClockView,
      @NonNull ImageView transitOverPlanetImageview, @NonNull ImageView transitPlanetImageview) {
    this.rootView = rootView;
    this.contentTextview = contentTextview;
    this.houseTextview = houseTextview;
    this.planetReturnTextview = planetReturnTextview;
    this.pulsingBackground = pulsingBackground;
    this.signTextview = signTextview;
    this.titleLayout = titleLayout;
    this.titleTextview = titleTextview;
    this.todayPlanetHouseClockView = todayPlanetHouseClockView;
    this.transitOverPlanetImageview = transitOverPlanetImageview;
    this.transitPlanetImageview = transitPlanetImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTodayHouseTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTodayHouseTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; the addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_today_house_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTodayHouseTransitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id on the first missing view in
    // this order; with contentTextview and transitPlanetImageview both absent, contentTextview is
    // reported.
    missingId: {
      id = R.id.contentTextview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.houseTextview;
      TextView houseTextview = ViewBindings.findChildViewById(rootView, id);
      if (houseTextview == null) {
        break missingId;
      }

      id = R.id.planetReturnTextview;
      TextView planetReturnTextview = ViewBindings.findChildViewById(rootView, id);
      if (planetReturnTextview == null) {
        break missingId;
      }

      // IDs here must match the layout exactly; this one uses underscores while its neighbours use
      // camel case.
      id = R.id.pulsing_background;
      View pulsingBackground = ViewBindings.findChildViewById(rootView, id);
      if (pulsingBackground == null) {
        break missingId;
      }

      id = R.id.signTextview;
      TextView signTextview = ViewBindings.findChildViewById(rootView, id);
      if (signTextview == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTextview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.todayPlanetHouseClockView;
      TodayPlanetHouseClockView todayPlanetHouseClockView = ViewBindings.findChildViewById(rootView, id);
      if (todayPlanetHouseClockView == null) {
        break missingId;
      }

      id = R.id.transitOverPlanetImageview;
      ImageView transitOverPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (transitOverPlanetImageview == null) {
        break missingId;
      }

      id = R.id.transitPlanetImageview;
      ImageView transitPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (transitPlanetImageview == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ListTodayHouseTransitBinding((RelativeLayout) rootView, contentTextview,
          houseTextview, planetReturnTextview, pulsingBackground, signTextview, titleLayout,
          titleTextview, todayPlanetHouseClockView, transitOverPlanetImageview,
          transitPlanetImageview);
    }
    // getResourceName turns the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
