/*
 * Holds the inflated about-star-chart layout, whose root is a ScrollView with no child views
 * exposed, so getRoot is the only accessor. inflate builds the view tree from the layout resource
 * and hands it to bind, which only checks and casts the root.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.dorromex.R;

public final class ActivityAboutStarChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityAboutStarChartBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutStarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutStarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view twice.
    View root = inflater.inflate(R.layout.activity_about_star_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutStarChartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAboutStarChartBinding((ScrollView) rootView);
  }
}
