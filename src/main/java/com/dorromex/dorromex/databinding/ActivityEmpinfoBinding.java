/*
 * Gives typed access to the views of the activity_empinfo layout: a RelativeLayout root holding an
 * ad banner, two image buttons, two text views, a RecyclerView and a custom EMPBar. Each inflate
 * overload inflates the layout and passes the result to bind. bind resolves the children one by
 * one and either returns a complete binding or throws a NullPointerException naming the first id
 * it cannot find. Callers never receive a binding with some fields missing.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.EMPBar;

public final class ActivityEmpinfoBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind; getRoot is the only way out of the class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout elementTitleLayout;

  @NonNull
  public final ImageButton empConfigButton;

  /**
   * Only the view is handed over; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView empDescriptionRecyclerView;

  /**
   * The lookup in bind is generic, so a view with this id that is not an EMPBar fails with a
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final EMPBar infoDescriptionEmpBar;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Reachable only from bind, which calls it only after all eight lookups return non-null.
   */
  private ActivityEmpinfoBinding(@NonNull RelativeLayout rootView, @NonNull AdView bannerAdView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout elementTitleLayout,
      @NonNull ImageButton empConfigButton, @NonNull RecyclerView empDescriptionRecyclerView,
      @NonNull EMPBar infoDescriptionEmpBar, @NonNull TextView subtitleTextview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.closeButton = closeButton;
    this.elementTitleLayout = elementTitleLayout;
    this.empConfigButton = empConfigButton;
    this.empDescriptionRecyclerView = empDescriptionRecyclerView;
    this.infoDescriptionEmpBar = infoDescriptionEmpBar;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container, so the XML root's layout_ attributes have nothing to
    // resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout params, and
    // attachment is done below. Passing true with a null parent makes addView run on null.
    View root = inflater.inflate(R.layout.activity_empinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only path to the throw; finishing it always returns.
    // Lookups run in the written order, so with two views absent only the first is reported.
    missingId: {
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.element_title_layout;
      RelativeLayout elementTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (elementTitleLayout == null) {
        break missingId;
      }

      id = R.id.empConfigButton;
      ImageButton empConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (empConfigButton == null) {
        break missingId;
      }

      id = R.id.emp_description_recycler_view;
      RecyclerView empDescriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (empDescriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_description_emp_bar;
      EMPBar infoDescriptionEmpBar = ViewBindings.findChildViewById(rootView, id);
      if (infoDescriptionEmpBar == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though every
      // child was found.
      return new ActivityEmpinfoBinding((RelativeLayout) rootView, bannerAdView, closeButton,
          elementTitleLayout, empConfigButton, empDescriptionRecyclerView, infoDescriptionEmpBar,
          subtitleTextview, titleTextview);
    }
    // For a layout lacking the config button, the message ends in the package name followed by
    // ":id/empConfigButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
