/*
 * Binds the transit-description layout to typed references. inflate builds the view tree from the
 * layout resource and hands it to bind. bind finds the close button, banner ad view and view
 * pager, then passes them to the private constructor. The root must be a RelativeLayout and all
 * three children must exist, or bind throws before any instance exists.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.dorromex.dorromex.R;

public final class ActivityTransitDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AdView transitBannerAdView;

  @NonNull
  public final ViewPager2 transitViewPager;

  private ActivityTransitDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AdView transitBannerAdView,
      @NonNull ViewPager2 transitViewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.transitBannerAdView = transitBannerAdView;
    this.transitViewPager = transitViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // addView below does the attaching. If attachToParent is true and parent is null, the call
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_transit_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // For example, if closeButton is found but transitBannerAdView is not, the message names
      // transitBannerAdView.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.transitBannerAdView;
      AdView transitBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (transitBannerAdView == null) {
        break missingId;
      }

      id = R.id.transitViewPager;
      ViewPager2 transitViewPager = ViewBindings.findChildViewById(rootView, id);
      if (transitViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityTransitDescriptionBinding((RelativeLayout) rootView, closeButton,
          transitBannerAdView, transitViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
