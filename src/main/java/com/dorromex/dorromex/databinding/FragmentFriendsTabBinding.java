/*
 * Binds the fragment_friends_tab layout: a Toolbar, an AppBarLayout, a TabLayout and a ViewPager2
 * under a RelativeLayout root. bind resolves the four IDs in that order and builds the instance
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing
 * view.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorromex.dorromex.R;

public final class FragmentFriendsTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar chartsToolbar;

  @NonNull
  public final AppBarLayout friendsAppBarLayout;

  @NonNull
  public final TabLayout friendsTab;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFriendsTabBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar chartsToolbar, @NonNull AppBarLayout friendsAppBarLayout,
      @NonNull TabLayout friendsTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.chartsToolbar = chartsToolbar;
    this.friendsAppBarLayout = friendsAppBarLayout;
    this.friendsTab = friendsTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout root that bind casts. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friends_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsTabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The toolbar resolves from the charts_toolbar ID, and its field name follows that ID.
      id = R.id.charts_toolbar;
      Toolbar chartsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chartsToolbar == null) {
        break missingId;
      }

      id = R.id.friends_app_bar_layout;
      AppBarLayout friendsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.friends_tab;
      TabLayout friendsTab = ViewBindings.findChildViewById(rootView, id);
      if (friendsTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException after all four
      // lookups succeed.
      return new FragmentFriendsTabBinding((RelativeLayout) rootView, chartsToolbar,
          friendsAppBarLayout, friendsTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
