package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorromex.dorromex.R;

/**
 * Binds activity_onboarding: a RelativeLayout root holding the pager of onboarding steps. The
 * pager is required, so bind throws without it.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 onboardingViewPager) {
    this.rootView = rootView;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block. The check and the throw sit inline.
    int id = R.id.onboardingViewPager;
    ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
    if (onboardingViewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless the layout root is a RelativeLayout.
    return new ActivityOnboardingBinding((RelativeLayout) rootView, onboardingViewPager);
  }
}
