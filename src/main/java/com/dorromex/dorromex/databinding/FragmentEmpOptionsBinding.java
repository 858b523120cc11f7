/*
 * Wraps the fragment_emp_options layout, a LinearLayout root holding four MaterialCheckBox views,
 * and exposes each checkbox as a final field. Both inflate overloads end in bind, which looks up
 * the checkboxes by ID and builds the object only when all four are found. A missing checkbox
 * stops binding with a NullPointerException that names its resource, so a caller gets either every
 * field set or no binding.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dorromex.dorromex.R;

public final class FragmentEmpOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox empGenerationalPlanetsSwitch;

  @NonNull
  public final MaterialCheckBox empShowPointsSwitch;

  @NonNull
  public final MaterialCheckBox empVirtualPointsSwitch;

  @NonNull
  public final MaterialCheckBox empWeightedCalculationSwitch;

  private FragmentEmpOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox empGenerationalPlanetsSwitch,
      @NonNull MaterialCheckBox empShowPointsSwitch,
      @NonNull MaterialCheckBox empVirtualPointsSwitch,
      @NonNull MaterialCheckBox empWeightedCalculationSwitch) {
    this.rootView = rootView;
    this.empGenerationalPlanetsSwitch = empGenerationalPlanetsSwitch;
    this.empShowPointsSwitch = empShowPointsSwitch;
    this.empVirtualPointsSwitch = empVirtualPointsSwitch;
    this.empWeightedCalculationSwitch = empWeightedCalculationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmpOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emp_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmpOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, a missing show-points checkbox leaves id at R.id.emp_show_points_switch, and the
    // message ends in a name of the form package:id/emp_show_points_switch.
    missingId: {
      id = R.id.emp_generational_planets_switch;
      MaterialCheckBox empGenerationalPlanetsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (empGenerationalPlanetsSwitch == null) {
        break missingId;
      }

      id = R.id.emp_show_points_switch;
      MaterialCheckBox empShowPointsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (empShowPointsSwitch == null) {
        break missingId;
      }

      id = R.id.emp_virtual_points_switch;
      MaterialCheckBox empVirtualPointsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (empVirtualPointsSwitch == null) {
        break missingId;
      }

      id = R.id.emp_weighted_calculation_switch;
      MaterialCheckBox empWeightedCalculationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (empWeightedCalculationSwitch == null) {
        break missingId;
      }

      return new FragmentEmpOptionsBinding((LinearLayout) rootView, empGenerationalPlanetsSwitch,
          empShowPointsSwitch, empVirtualPointsSwitch, empWeightedCalculationSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
