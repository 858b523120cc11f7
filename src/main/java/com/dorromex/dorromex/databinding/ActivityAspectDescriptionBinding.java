/*
 * Binds the aspect-description layout: a LinearLayout root holding a ViewPager2 and an AdView
 * banner, exposed as public final fields. inflate creates the tree and hands it to bind, which
 * resolves both children by id and returns a binding only when both exist, so neither field is
 * ever null.
 */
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

public final class ActivityAspectDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 aspectDescriptionViewPager;

  @NonNull
  public final AdView bannerAdView;

  private ActivityAspectDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 aspectDescriptionViewPager, @NonNull AdView bannerAdView) {
    this.rootView = rootView;
    this.aspectDescriptionViewPager = aspectDescriptionViewPager;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAspectDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAspectDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added to it separately below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_aspect_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAspectDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The pager is checked before the banner, so if both are missing the error names the pager's
      // id.
      id = R.id.aspect_description_view_pager;
      ViewPager2 aspectDescriptionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aspectDescriptionViewPager == null) {
        break missingId;
      }

      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      return new ActivityAspectDescriptionBinding((LinearLayout) rootView,
          aspectDescriptionViewPager, bannerAdView);
    }
    // If only banner_adView is missing, id still holds its value here and the message ends with a
    // resource name ending in id/banner_adView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
