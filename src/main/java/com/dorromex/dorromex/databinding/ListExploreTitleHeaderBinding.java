/*
 * Binds the list_explore_title_header layout, a RelativeLayout holding one header text view. bind
 * checks that title_header_textview exists under the root before the private constructor runs, so
 * a returned binding always carries a non-null text view.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListExploreTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleHeaderTextview;

  private ListExploreTitleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleHeaderTextview) {
    this.rootView = rootView;
    this.titleHeaderTextview = titleHeaderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExploreTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExploreTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds to parent afterwards only when attachToParent is true;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.list_explore_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExploreTitleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_header_textview;
      TextView titleHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderTextview == null) {
        break missingId;
      }

      // rootView is both the lookup scope and, cast to RelativeLayout, what getRoot later returns;
      // a root of another type throws ClassCastException here.
      return new ListExploreTitleHeaderBinding((RelativeLayout) rootView, titleHeaderTextview);
    }
    // Only reachable after the break, with id still set to title_header_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
