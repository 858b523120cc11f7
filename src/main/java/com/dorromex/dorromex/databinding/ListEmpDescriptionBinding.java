/*
 * Binds a description block under a LinearLayout root: title and content text views plus a
 * RecyclerView. inflate produces the views, and bind resolves content, recycler and title in that
 * order. bind then builds the binding or throws a NullPointerException with the first missing id.
 * No adapter or layout manager is set on the RecyclerView here; the binding only holds the
 * reference.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListEmpDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empDescriptionContent;

  @NonNull
  public final RecyclerView empDescriptionPlanetRecyclerView;

  @NonNull
  public final TextView empDescriptionTitle;

  private ListEmpDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView empDescriptionContent,
      @NonNull RecyclerView empDescriptionPlanetRecyclerView,
      @NonNull TextView empDescriptionTitle) {
    this.rootView = rootView;
    this.empDescriptionContent = empDescriptionContent;
    this.empDescriptionPlanetRecyclerView = empDescriptionPlanetRecyclerView;
    this.empDescriptionTitle = empDescriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmpDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result stays detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmpDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_emp_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmpDescriptionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.emp_description_content;
      TextView empDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (empDescriptionContent == null) {
        break missingId;
      }

      // The lookup result is assigned to RecyclerView, so another view class under this id throws
      // ClassCastException instead of returning null.
      id = R.id.emp_description_planet_recycler_view;
      RecyclerView empDescriptionPlanetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (empDescriptionPlanetRecyclerView == null) {
        break missingId;
      }

      id = R.id.emp_description_title;
      TextView empDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (empDescriptionTitle == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a LinearLayout for the cast to
      // succeed.
      return new ListEmpDescriptionBinding((LinearLayout) rootView, empDescriptionContent,
          empDescriptionPlanetRecyclerView, empDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
