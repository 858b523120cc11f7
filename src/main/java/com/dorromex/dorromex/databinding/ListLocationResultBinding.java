/*
 * Binds the list_location_result row, which shows a city and a region in two text views under a
 * LinearLayout root. inflate creates the tree and bind checks both children by id, so a returned
 * instance always has both fields set.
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

public final class ListLocationResultBinding implements ViewBinding {
  /**
   * Unlike the other row bindings shown, the root here is a LinearLayout. bind's cast enforces
   * this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityTextview;

  @NonNull
  public final TextView regionTextview;

  private ListLocationResultBinding(@NonNull LinearLayout rootView, @NonNull TextView cityTextview,
      @NonNull TextView regionTextview) {
    this.rootView = rootView;
    this.cityTextview = cityTextview;
    this.regionTextview = regionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToParent false keeps the parent's layout parameters while deferring
    // attachment. That attachment happens only when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_location_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocationResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // city_textview is checked before region_textview. The first null leaves the block with id
    // still naming that view.
    missingId: {
      id = R.id.city_textview;
      TextView cityTextview = ViewBindings.findChildViewById(rootView, id);
      if (cityTextview == null) {
        break missingId;
      }

      id = R.id.region_textview;
      TextView regionTextview = ViewBindings.findChildViewById(rootView, id);
      if (regionTextview == null) {
        break missingId;
      }

      return new ListLocationResultBinding((LinearLayout) rootView, cityTextview, regionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException whose text includes the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
