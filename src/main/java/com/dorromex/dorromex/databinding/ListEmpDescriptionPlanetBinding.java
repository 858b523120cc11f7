/*
 * Binds the list_emp_description_planet layout: a planet TextView and a sign TextView in a
 * LinearLayout root. inflate creates the views, and bind resolves both, planet first. It returns
 * the binding or throws with the first missing id.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListEmpDescriptionPlanetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empTablePlanetTextview;

  @NonNull
  public final TextView empTableSignTextview;

  private ListEmpDescriptionPlanetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView empTablePlanetTextview, @NonNull TextView empTableSignTextview) {
    this.rootView = rootView;
    this.empTablePlanetTextview = empTablePlanetTextview;
    this.empTableSignTextview = empTableSignTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmpDescriptionPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root stays detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmpDescriptionPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here, not by the inflater: true adds the root to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.list_emp_description_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmpDescriptionPlanetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // Planet is looked up before sign; if both are missing, the exception names
      // emp_table_planet_textview.
      id = R.id.emp_table_planet_textview;
      TextView empTablePlanetTextview = ViewBindings.findChildViewById(rootView, id);
      if (empTablePlanetTextview == null) {
        break missingId;
      }

      id = R.id.emp_table_sign_textview;
      TextView empTableSignTextview = ViewBindings.findChildViewById(rootView, id);
      if (empTableSignTextview == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way this binding is created, and only
      // after both views are found.
      return new ListEmpDescriptionPlanetBinding((LinearLayout) rootView, empTablePlanetTextview,
          empTableSignTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
