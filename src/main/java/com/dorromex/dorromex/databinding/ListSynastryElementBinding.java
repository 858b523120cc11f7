/*
 * Gives typed access to the views of the list_synastry_element layout under a RelativeLayout root:
 * a LinearLayout, a plain View, two ImageViews and two TextViews. The inflate overloads build the
 * tree and pass it to bind, which collects the six required descendants by ID and hands them to
 * the private constructor. If any of them is absent, bind throws instead of returning a partly
 * filled binding.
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

public final class ListSynastryElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  /**
   * Typed as plain View, so only View methods such as background or layout params are available
   * without a cast.
   */
  @NonNull
  public final View compatibilityBarView;

  @NonNull
  public final ImageView descriptionAvailabilityIcon;

  @NonNull
  public final ImageView planetImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleSynastryTextView;

  private ListSynastryElementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barLayout, @NonNull View compatibilityBarView,
      @NonNull ImageView descriptionAvailabilityIcon, @NonNull ImageView planetImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleSynastryTextView) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.compatibilityBarView = compatibilityBarView;
    this.descriptionAvailabilityIcon = descriptionAvailabilityIcon;
    this.planetImageView = planetImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleSynastryTextView = titleSynastryTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSynastryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSynastryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only provides layout params; addView below attaches the
    // root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_synastry_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSynastryElementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order and store their ID in id first, so a break leaves id on the first
    // absent view: missing both barLayout and planetImageView reports barLayout.
    missingId: {
      id = R.id.barLayout;
      LinearLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.compatibilityBarView;
      // Declared as View, so a view of any class with this ID satisfies the lookup.
      View compatibilityBarView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityBarView == null) {
        break missingId;
      }

      id = R.id.descriptionAvailabilityIcon;
      ImageView descriptionAvailabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAvailabilityIcon == null) {
        break missingId;
      }

      id = R.id.planetImageView;
      ImageView planetImageView = ViewBindings.findChildViewById(rootView, id);
      if (planetImageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleSynastryTextView;
      TextView titleSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSynastryTextView == null) {
        break missingId;
      }

      // Reached only when all six were found; the cast throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new ListSynastryElementBinding((RelativeLayout) rootView, barLayout,
          compatibilityBarView, descriptionAvailabilityIcon, planetImageView, subtitleTextView,
          titleSynastryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
