/*
 * Binds the chart-selection layout: a LinearLayout root with a RecyclerView and a MaterialToolbar,
 * exposed as public final fields. inflate builds the tree from the layout resource and passes it
 * to bind, which looks up both children by id and returns a binding only when both are present. A
 * missing child produces a NullPointerException naming that child's resource instead of a binding
 * with a null field.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorromex.dorromex.R;

public final class ActivityChartSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chartSelectionRecyclerView;

  @NonNull
  public final MaterialToolbar chartSelectionToolbar;

  private ActivityChartSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chartSelectionRecyclerView,
      @NonNull MaterialToolbar chartSelectionToolbar) {
    this.rootView = rootView;
    this.chartSelectionRecyclerView = chartSelectionRecyclerView;
    this.chartSelectionToolbar = chartSelectionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the view is added at most once, by the addView call below;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chart_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.chartSelectionRecyclerView;
      RecyclerView chartSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartSelectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.chartSelectionToolbar;
      MaterialToolbar chartSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chartSelectionToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityChartSelectionBinding((LinearLayout) rootView, chartSelectionRecyclerView,
          chartSelectionToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
