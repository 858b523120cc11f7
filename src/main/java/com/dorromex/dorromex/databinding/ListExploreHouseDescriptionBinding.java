/*
 * Wraps the inflated list_explore_house_description layout in an object whose fields point at its
 * title and description text views. Both inflate overloads end in bind, which looks up each
 * required child by id and only then calls the private constructor, so a binding never holds a
 * null view. getRoot hands back the LinearLayout at the top.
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

public final class ListExploreHouseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView synastryDescriptionTextview;

  @NonNull
  public final TextView synastryTitleTextview;

  private ListExploreHouseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView synastryDescriptionTextview, @NonNull TextView synastryTitleTextview) {
    this.rootView = rootView;
    this.synastryDescriptionTextview = synastryDescriptionTextview;
    this.synastryTitleTextview = synastryTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExploreHouseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExploreHouseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout parameters, and attaching is done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_explore_house_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExploreHouseDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.synastry_description_textview;
      TextView synastryDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (synastryDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.synastry_title_textview;
      TextView synastryTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (synastryTitleTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ListExploreHouseDescriptionBinding((LinearLayout) rootView,
          synastryDescriptionTextview, synastryTitleTextview);
    }
    // Reached only by a break. If both text views are absent, id still holds
    // synastry_description_textview, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
