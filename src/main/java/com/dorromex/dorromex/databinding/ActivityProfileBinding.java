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

import com.google.android.material.tabs.TabLayout;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.ProfileBanner;

/**
 * Binds activity_profile, another user's profile: the banner, the tabs and their pager under a
 * LinearLayout root. All three are required.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileBanner personProfileBanner;

  @NonNull
  public final TabLayout personTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileBanner personProfileBanner, @NonNull TabLayout personTabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.personProfileBanner = personProfileBanner;
    this.personTabLayout = personTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.personProfileBanner;
      ProfileBanner personProfileBanner = ViewBindings.findChildViewById(rootView, id);
      if (personProfileBanner == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, personProfileBanner,
          personTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
