/*
 * Binds R.layout.view_sign_planet_band, a ConstraintLayout root holding ten PlanetBand views, a
 * Guideline paired with each band by name, and one LinearLayout. The inflate overloads create the
 * tree and pass it to bind, which resolves all twenty-one children by id and calls the constructor
 * only when every one was found. The lookups run in alphabetical order of their ids, and the first
 * one that fails stops bind with a NullPointerException naming that id. The resulting object keeps
 * fixed public references to each band and guideline so callers can reach any of them directly.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.PlanetBand;

/**
 * All twenty-one child fields and the root are final and set only in the private constructor, so
 * each instance is tied to one inflated tree.
 */
public final class ViewSignPlanetBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bands and guidelines come in pairs per name: jupiter, mars, mercury, moon, neptune, pluto,
   * saturn, sun, uranus and venus, ten of each.
   */
  @NonNull
  public final PlanetBand jupiterBand;

  @NonNull
  public final Guideline jupiterGuideline;

  /**
   * The only child that is neither a PlanetBand nor a Guideline.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PlanetBand marsBand;

  @NonNull
  public final Guideline marsGuideline;

  @NonNull
  public final PlanetBand mercuryBand;

  @NonNull
  public final Guideline mercuryGuideline;

  @NonNull
  public final PlanetBand moonBand;

  @NonNull
  public final Guideline moonGuideline;

  @NonNull
  public final PlanetBand neptuneBand;

  @NonNull
  public final Guideline neptuneGuideline;

  @NonNull
  public final PlanetBand plutoBand;

  @NonNull
  public final Guideline plutoGuideline;

  @NonNull
  public final PlanetBand saturnBand;

  @NonNull
  public final Guideline saturnGuideline;

  @NonNull
  public final PlanetBand sunBand;

  @NonNull
  public final Guideline sunGuideline;

  @NonNull
  public final PlanetBand uranusBand;

  @NonNull
  public final Guideline uranusGuideline;

  @NonNull
  public final PlanetBand venusBand;

  @NonNull
  public final Guideline venusGuideline;

  /**
   * Parameters arrive in the same alphabetical order as the lookups in bind; each one is assigned
   * to the field of the same name.
   */
  private ViewSignPlanetBandBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlanetBand jupiterBand, @NonNull Guideline jupiterGuideline,
      @NonNull LinearLayout linearLayout, @NonNull PlanetBand marsBand,
      @NonNull Guideline marsGuideline, @NonNull PlanetBand mercuryBand,
      @NonNull Guideline mercuryGuideline, @NonNull PlanetBand moonBand,
      @NonNull Guideline moonGuideline, @NonNull PlanetBand neptuneBand,
      @NonNull Guideline neptuneGuideline, @NonNull PlanetBand plutoBand,
      @NonNull Guideline plutoGuideline, @NonNull PlanetBand saturnBand,
      @NonNull Guideline saturnGuideline, @NonNull PlanetBand sunBand,
      @NonNull Guideline sunGuideline, @NonNull PlanetBand uranusBand,
      @NonNull Guideline uranusGuideline, @NonNull PlanetBand venusBand,
      @NonNull Guideline venusGuideline) {
    this.rootView = rootView;
    this.jupiterBand = jupiterBand;
    this.jupiterGuideline = jupiterGuideline;
    this.linearLayout = linearLayout;
    this.marsBand = marsBand;
    this.marsGuideline = marsGuideline;
    this.mercuryBand = mercuryBand;
    this.mercuryGuideline = mercuryGuideline;
    this.moonBand = moonBand;
    this.moonGuideline = moonGuideline;
    this.neptuneBand = neptuneBand;
    this.neptuneGuideline = neptuneGuideline;
    this.plutoBand = plutoBand;
    this.plutoGuideline = plutoGuideline;
    this.saturnBand = saturnBand;
    this.saturnGuideline = saturnGuideline;
    this.sunBand = sunBand;
    this.sunGuideline = sunGuideline;
    this.uranusBand = uranusBand;
    this.uranusGuideline = uranusGuideline;
    this.venusBand = venusBand;
    this.venusGuideline = venusGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignPlanetBandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignPlanetBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters to the inflater, but the root is added to
    // it only in the step below.
    View root = inflater.inflate(R.layout.view_sign_planet_band, parent, false);
    // Requesting attachment with a null parent throws at addView, so a true flag needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignPlanetBandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the error.
    int id;
    // Twenty-one lookups, each followed by a null check; every break leaves id set to the view
    // just tried, and only a full pass returns from inside the block.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView and gives null when
      // the id is absent, which sends control to the error path.
      id = R.id.jupiter_band;
      PlanetBand jupiterBand = ViewBindings.findChildViewById(rootView, id);
      if (jupiterBand == null) {
        break missingId;
      }

      id = R.id.jupiter_guideline;
      // The declared type of each variable fixes the view class expected for that id; a Guideline
      // is a ConstraintLayout helper that sits in the tree like any other view.
      Guideline jupiterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jupiterGuideline == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and its place in the order follows
      // the same alphabetical sequence: it is checked after jupiter_guideline and before
      // mars_band.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mars_band;
      PlanetBand marsBand = ViewBindings.findChildViewById(rootView, id);
      if (marsBand == null) {
        break missingId;
      }

      id = R.id.mars_guideline;
      Guideline marsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marsGuideline == null) {
        break missingId;
      }

      id = R.id.mercury_band;
      PlanetBand mercuryBand = ViewBindings.findChildViewById(rootView, id);
      if (mercuryBand == null) {
        break missingId;
      }

      id = R.id.mercury_guideline;
      Guideline mercuryGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mercuryGuideline == null) {
        break missingId;
      }

      id = R.id.moon_band;
      PlanetBand moonBand = ViewBindings.findChildViewById(rootView, id);
      if (moonBand == null) {
        break missingId;
      }

      id = R.id.moon_guideline;
      Guideline moonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (moonGuideline == null) {
        break missingId;
      }

      id = R.id.neptune_band;
      PlanetBand neptuneBand = ViewBindings.findChildViewById(rootView, id);
      if (neptuneBand == null) {
        break missingId;
      }

      id = R.id.neptune_guideline;
      Guideline neptuneGuideline = ViewBindings.findChildViewById(rootView, id);
      if (neptuneGuideline == null) {
        break missingId;
      }

      id = R.id.pluto_band;
      PlanetBand plutoBand = ViewBindings.findChildViewById(rootView, id);
      if (plutoBand == null) {
        break missingId;
      }

      id = R.id.pluto_guideline;
      Guideline plutoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (plutoGuideline == null) {
        break missingId;
      }

      id = R.id.saturn_band;
      PlanetBand saturnBand = ViewBindings.findChildViewById(rootView, id);
      if (saturnBand == null) {
        break missingId;
      }

      id = R.id.saturn_guideline;
      Guideline saturnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (saturnGuideline == null) {
        break missingId;
      }

      // If the layout lacked both sun_band and venus_guideline, the error names sun_band, since it
      // is reached first and the search stops there.
      id = R.id.sun_band;
      PlanetBand sunBand = ViewBindings.findChildViewById(rootView, id);
      if (sunBand == null) {
        break missingId;
      }

      id = R.id.sun_guideline;
      Guideline sunGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sunGuideline == null) {
        break missingId;
      }

      id = R.id.uranus_band;
      PlanetBand uranusBand = ViewBindings.findChildViewById(rootView, id);
      if (uranusBand == null) {
        break missingId;
      }

      id = R.id.uranus_guideline;
      Guideline uranusGuideline = ViewBindings.findChildViewById(rootView, id);
      if (uranusGuideline == null) {
        break missingId;
      }

      id = R.id.venus_band;
      PlanetBand venusBand = ViewBindings.findChildViewById(rootView, id);
      if (venusBand == null) {
        break missingId;
      }

      // The last lookup; getting past it means every required child is present.
      id = R.id.venus_guideline;
      Guideline venusGuideline = ViewBindings.findChildViewById(rootView, id);
      if (venusGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException even though all the children were found.
      return new ViewSignPlanetBandBinding((ConstraintLayout) rootView, jupiterBand,
          jupiterGuideline, linearLayout, marsBand, marsGuideline, mercuryBand, mercuryGuideline,
          moonBand, moonGuideline, neptuneBand, neptuneGuideline, plutoBand, plutoGuideline,
          saturnBand, saturnGuideline, sunBand, sunGuideline, uranusBand, uranusGuideline,
          venusBand, venusGuideline);
    }
    // getResourceName turns the failed id into its full name, so the message identifies which
    // planet view or guideline the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
