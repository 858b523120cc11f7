package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.dorromex.dorromex.R;

/**
 * Binds activity_planet_description: a LinearLayout root holding the planet pager and the banner
 * ad view. Both are required.
 */
public final class ActivityPlanetDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ViewPager2 planetDescriptionViewPager;

  private ActivityPlanetDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AdView bannerAdView, @NonNull ViewPager2 planetDescriptionViewPager) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.planetDescriptionViewPager = planetDescriptionViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanetDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanetDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_planet_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanetDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.planet_description_view_pager;
      ViewPager2 planetDescriptionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (planetDescriptionViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPlanetDescriptionBinding((LinearLayout) rootView, bannerAdView,
          planetDescriptionViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
