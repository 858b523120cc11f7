/*
 * Binds the fragment_profile layout to typed fields for a tab layout, a ProfileBanner and a
 * ViewPager2. The root LinearLayout of this layout also serves as mainContent. bind finds the
 * three children by id, stops at the first missing one with a NullPointerException, and otherwise
 * builds the instance.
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

import com.google.android.material.tabs.TabLayout;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.ProfileBanner;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabLayout personTabLayout;

  @NonNull
  public final ProfileBanner userProfileBanner;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContent, @NonNull TabLayout personTabLayout,
      @NonNull ProfileBanner userProfileBanner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.personTabLayout = personTabLayout;
    this.userProfileBanner = userProfileBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout mainContent = (LinearLayout) rootView;

    // mainContent above comes from casting the root itself, with no lookup, so it cannot be
    // missing. Only the three children below are checked. A root of another class fails that cast
    // with a ClassCastException before any lookup.
    int id;
    missingId: {
      // id is set before each lookup so the error path below can name the view that was not found.
      id = R.id.personTabLayout;
      TabLayout personTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (personTabLayout == null) {
        break missingId;
      }

      id = R.id.user_profile_banner;
      ProfileBanner userProfileBanner = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBanner == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, mainContent, personTabLayout,
          userProfileBanner, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
