/*
 * Binds one row of the list_transit_description_influence layout, whose root is a RelativeLayout.
 * It finds seven children by id and stores them with the root in public final fields: three
 * ImageViews, three TextViews and one LinearLayout. Callers either inflate through one of the two
 * inflate overloads or call bind on a root they already have. Both paths run the same checks in
 * bind, and only bind calls the private constructor.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListTransitDescriptionInfluenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aspectImageView;

  @NonNull
  public final ImageView natalPlanetImageView;

  @NonNull
  public final TextView natalPlanetTextView;

  @NonNull
  public final TextView orbTextView;

  @NonNull
  public final LinearLayout planetTextViewsLayout;

  @NonNull
  public final ImageView transitPlanetImageview;

  @NonNull
  public final TextView transitPlanetTextView;

  private ListTransitDescriptionInfluenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aspectImageView, @NonNull ImageView natalPlanetImageView,
      @NonNull TextView natalPlanetTextView, @NonNull TextView orbTextView,
      @NonNull LinearLayout planetTextViewsLayout, @NonNull ImageView transitPlanetImageview,
      @NonNull TextView transitPlanetTextView) {
    this.rootView = rootView;
    this.aspectImageView = aspectImageView;
    this.natalPlanetImageView = natalPlanetImageView;
    this.natalPlanetTextView = natalPlanetTextView;
    this.orbTextView = orbTextView;
    this.planetTextViewsLayout = planetTextViewsLayout;
    this.transitPlanetImageview = transitPlanetImageview;
    this.transitPlanetTextView = transitPlanetTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTransitDescriptionInfluenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, with its attach flag false. The root
   * is added to parent by hand when attachToParent is set, so a null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static ListTransitDescriptionInfluenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_transit_description_influence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in a fixed order, starting with aspectImageView, and stops at the
   * first one that is absent. When several are missing, only the earliest in this order is
   * reported.
   */
  @NonNull
  public static ListTransitDescriptionInfluenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aspectImageView;
      ImageView aspectImageView = ViewBindings.findChildViewById(rootView, id);
      if (aspectImageView == null) {
        break missingId;
      }

      id = R.id.natalPlanetImageView;
      ImageView natalPlanetImageView = ViewBindings.findChildViewById(rootView, id);
      if (natalPlanetImageView == null) {
        break missingId;
      }

      id = R.id.natalPlanetTextView;
      TextView natalPlanetTextView = ViewBindings.findChildViewById(rootView, id);
      if (natalPlanetTextView == null) {
        break missingId;
      }

      id = R.id.orbTextView;
      TextView orbTextView = ViewBindings.findChildViewById(rootView, id);
      if (orbTextView == null) {
        break missingId;
      }

      id = R.id.planetTextViewsLayout;
      // The view found is cast to LinearLayout on assignment. A view of another type under this id
      // raises ClassCastException instead of the missing-view exception.
      LinearLayout planetTextViewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (planetTextViewsLayout == null) {
        break missingId;
      }

      id = R.id.transitPlanetImageview;
      ImageView transitPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (transitPlanetImageview == null) {
        break missingId;
      }

      id = R.id.transitPlanetTextView;
      TextView transitPlanetTextView = ViewBindings.findChildViewById(rootView, id);
      if (transitPlanetTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found. A root of
      // another type therefore fails only once all seven ids resolve.
      return new ListTransitDescriptionInfluenceBinding((RelativeLayout) rootView, aspectImageView,
          natalPlanetImageView, natalPlanetTextView, orbTextView, planetTextViewsLayout,
          transitPlanetImageview, transitPlanetTextView);
    }
    // Reached only through a break. Then id holds the last id tried, which is the missing one, and
    // getResourceName turns it into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
