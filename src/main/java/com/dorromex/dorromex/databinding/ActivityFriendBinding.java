/*
 * Holds typed references to the friend screen's views from R.layout.activity_friend. inflate
 * creates the tree, and bind finds the ad banner, profile banner, tab layout and pager by ID.
 * mainContent is not looked up like the other fields; it is the root LinearLayout itself, so it
 * and getRoot() refer to the same object.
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
import com.google.android.material.tabs.TabLayout;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.ProfileBanner;

public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ProfileBanner friendProfileBanner;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout personTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only through bind, which supplies the root twice, once as rootView and
   * once as mainContent.
   */
  private ActivityFriendBinding(@NonNull LinearLayout rootView, @NonNull AdView bannerAdView,
      @NonNull ProfileBanner friendProfileBanner, @NonNull LinearLayout mainContent,
      @NonNull TabLayout personTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.friendProfileBanner = friendProfileBanner;
    this.mainContent = mainContent;
    this.personTabLayout = personTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the last ID tried, which is the one whose view was missing.
    missingId: {
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.friendProfileBanner;
      ProfileBanner friendProfileBanner = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileBanner == null) {
        break missingId;
      }

      // mainContent is taken from the root by cast, with no lookup or null check, so it cannot be
      // missing. A root of another type throws ClassCastException here, and id keeps its previous
      // value, which is unused because no break follows this step.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.personTabLayout;
      TabLayout personTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (personTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFriendBinding((LinearLayout) rootView, bannerAdView, friendProfileBanner,
          mainContent, personTabLayout, viewPager);
    }
    // For example, a missing pager is named by a string ending in ":id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
