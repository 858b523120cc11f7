/*
 * Wraps the list_today_band layout, a RelativeLayout root with one required SignHousePlanetBanner
 * descendant. The inflate overloads build the tree and pass it to bind, which finds the banner by
 * ID and hands both views to the private constructor.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.SignHousePlanetBanner;

public final class ListTodayBandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SignHousePlanetBanner signPlanetBand;

  private ListTodayBandBinding(@NonNull RelativeLayout rootView,
      @NonNull SignHousePlanetBanner signPlanetBand) {
    this.rootView = rootView;
    this.signPlanetBand = signPlanetBand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTodayBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTodayBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_today_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTodayBandBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the exception can name is sign_planet_band.
    missingId: {
      id = R.id.sign_planet_band;
      SignHousePlanetBanner signPlanetBand = ViewBindings.findChildViewById(rootView, id);
      if (signPlanetBand == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root or throws ClassCastException.
      return new ListTodayBandBinding((RelativeLayout) rootView, signPlanetBand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
