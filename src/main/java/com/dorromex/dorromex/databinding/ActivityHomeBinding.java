/*
 * Holds typed references to the home screen's views from R.layout.activity_home, whose root is a
 * DrawerLayout. inflate creates the tree and passes its root to bind. bind finds six children by
 * ID: a Compose placeholder, an ad banner, bottom navigation, the main ViewPager2, a navigation
 * view and a notification banner. It stores them with the root in final fields.
 * homeSideDrawerLayout is the root itself, so it and getRoot() return the same object.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.NotificationBanner;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ComposeView adPlaceholderComposeView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout homeSideDrawerLayout;

  @NonNull
  public final ViewPager2 mainContentViewPager;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NotificationBanner notificationBanner;

  /**
   * Private; bind passes the root twice, as rootView and as homeSideDrawerLayout.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull ComposeView adPlaceholderComposeView, @NonNull AdView bannerAdView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout homeSideDrawerLayout,
      @NonNull ViewPager2 mainContentViewPager, @NonNull NavigationView navView,
      @NonNull NotificationBanner notificationBanner) {
    this.rootView = rootView;
    this.adPlaceholderComposeView = adPlaceholderComposeView;
    this.bannerAdView = bannerAdView;
    this.bottomNavigation = bottomNavigation;
    this.homeSideDrawerLayout = homeSideDrawerLayout;
    this.mainContentViewPager = mainContentViewPager;
    this.navView = navView;
    this.notificationBanner = notificationBanner;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the DrawerLayout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the lookup that failed; steps run in the order shown and stop at the
    // first missing view.
    missingId: {
      id = R.id.adPlaceholderComposeView;
      ComposeView adPlaceholderComposeView = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholderComposeView == null) {
        break missingId;
      }

      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Taken from the root by cast with no lookup, so it cannot be missing. A root of another
      // type throws ClassCastException here, and id keeps its previous value, which is unused
      // because no break follows.
      DrawerLayout homeSideDrawerLayout = (DrawerLayout) rootView;

      id = R.id.mainContentViewPager;
      ViewPager2 mainContentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainContentViewPager == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.notification_banner;
      NotificationBanner notificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (notificationBanner == null) {
        break missingId;
      }

      // The same cast is repeated for rootView, so both fields end up referring to one
      // DrawerLayout.
      return new ActivityHomeBinding((DrawerLayout) rootView, adPlaceholderComposeView, bannerAdView,
          bottomNavigation, homeSideDrawerLayout, mainContentViewPager, navView,
          notificationBanner);
    }
    // For example, a missing navigation view is named as "<package>:id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
