/*
 * Binds the view_planet_band layout, a RelativeLayout root holding two direction ImageViews, a
 * planet ImageView and a plain topline View. inflate builds the tree and calls bind, which finds
 * the four descendants in field order and constructs the instance only if all exist. The first
 * missing id ends bind with a NullPointerException naming it.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ViewPlanetBandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView directionForward;

  @NonNull
  public final ImageView directionRetrograde;

  @NonNull
  public final ImageView planetImageview;

  /**
   * Typed plain View, so any widget class in the layout satisfies this lookup.
   */
  @NonNull
  public final View topline;

  /**
   * Private, so instances come only from bind once all four views have been found.
   */
  private ViewPlanetBandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView directionForward, @NonNull ImageView directionRetrograde,
      @NonNull ImageView planetImageview, @NonNull View topline) {
    this.rootView = rootView;
    this.directionForward = directionForward;
    this.directionRetrograde = directionRetrograde;
    this.planetImageview = planetImageview;
    this.topline = topline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanetBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; attaching happens below on request and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_planet_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanetBandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the failed id. For
    // example, if planet_imageview is absent, both direction lookups pass, the third fails, and
    // topline is never looked up.
    missingId: {
      id = R.id.direction_forward;
      ImageView directionForward = ViewBindings.findChildViewById(rootView, id);
      if (directionForward == null) {
        break missingId;
      }

      id = R.id.direction_retrograde;
      ImageView directionRetrograde = ViewBindings.findChildViewById(rootView, id);
      if (directionRetrograde == null) {
        break missingId;
      }

      id = R.id.planet_imageview;
      ImageView planetImageview = ViewBindings.findChildViewById(rootView, id);
      if (planetImageview == null) {
        break missingId;
      }

      id = R.id.topline;
      View topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewPlanetBandBinding((RelativeLayout) rootView, directionForward,
          directionRetrograde, planetImageview, topline);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
