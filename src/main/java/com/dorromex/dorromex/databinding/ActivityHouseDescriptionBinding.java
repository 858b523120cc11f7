/*
 * Binds the house description layout, whose root is a LinearLayout holding one required
 * ViewPager2; inflate loads the layout and passes its root to bind, which finds the pager by id or
 * throws naming the missing id.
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

import com.dorromex.dorromex.R;

public final class ActivityHouseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 houseDescriptionViewPager;

  private ActivityHouseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 houseDescriptionViewPager) {
    this.rootView = rootView;
    this.houseDescriptionViewPager = houseDescriptionViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the returned view is its own root, then added to parent
   * only when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityHouseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_house_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with its id if one is missing.
    int id;
    missingId: {
      id = R.id.house_description_view_pager;
      ViewPager2 houseDescriptionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (houseDescriptionViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the pager is found, so a root of another type
      // throws ClassCastException here.
      return new ActivityHouseDescriptionBinding((LinearLayout) rootView,
          houseDescriptionViewPager);
    }
    // With a single lookup, reaching this line always means house_description_view_pager was not
    // found under rootView; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
