/*
 * Holds typed references to every view of the activity_share_chart layout, so callers can reach
 * them without their own id lookups. inflate builds the view tree from that layout and hands it to
 * bind. bind finds each required child by id and stops at the first one it cannot find; otherwise
 * it passes all of them, plus the root, to the private constructor. The resulting object keeps the
 * root and thirty-eight child views in final fields that never change afterwards. A layout whose
 * root is not a RelativeLayout, or which lacks any listed id, cannot produce a binding.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

/**
 * Implements ViewBinding so code written against that interface can ask any binding for its root
 * through getRoot.
 */
public final class ActivityShareChartBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most fields come in triples named by prefix: a planet image, a sign image and a text view, one
   * triple for ascendant and one for each of ten other prefixes. All fields are in alphabetical
   * order of name, the same order bind uses to look them up.
   */
  @NonNull
  public final ImageView ascendantPlanetImageview;

  @NonNull
  public final ImageView ascendantSignImageview;

  @NonNull
  public final TextView ascendantTextview;

  @NonNull
  public final TextView byTextView;

  /**
   * Declared as ImageButton, so the view carrying closeButton in the layout must be an ImageButton
   * or a subclass; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView jupiterPlanetImageview;

  @NonNull
  public final ImageView jupiterSignImageview;

  @NonNull
  public final TextView jupiterTextview;

  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final ImageView marsPlanetImageview;

  @NonNull
  public final ImageView marsSignImageview;

  @NonNull
  public final TextView marsTextview;

  @NonNull
  public final ImageView mercuryPlanetImageview;

  @NonNull
  public final ImageView mercurySignImageview;

  @NonNull
  public final TextView mercuryTextview;

  @NonNull
  public final ImageView moonPlanetImageview;

  @NonNull
  public final ImageView moonSignImageview;

  @NonNull
  public final TextView moonTextview;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ImageView neptunePlanetImageview;

  @NonNull
  public final ImageView neptuneSignImageview;

  @NonNull
  public final TextView neptuneTextview;

  @NonNull
  public final ImageView plutoPlanetImageview;

  @NonNull
  public final ImageView plutoSignImageview;

  @NonNull
  public final TextView plutoTextview;

  @NonNull
  public final ImageView saturnPlanetImageview;

  @NonNull
  public final ImageView saturnSignImageview;

  @NonNull
  public final TextView saturnTextview;

  /**
   * The only TableLayout among the fields. Like every other child, it is found anywhere below the
   * root, not only among its direct children.
   */
  @NonNull
  public final TableLayout shareChartView;

  @NonNull
  public final ImageView sunPlanetImageview;

  @NonNull
  public final ImageView sunSignImageview;

  @NonNull
  public final TextView sunTextview;

  @NonNull
  public final ImageView uranusPlanetImageview;

  @NonNull
  public final ImageView uranusSignImageview;

  @NonNull
  public final TextView uranusTextview;

  @NonNull
  public final ImageView venusPlanetImageview;

  @NonNull
  public final ImageView venusSignImageview;

  @NonNull
  public final TextView venusTextview;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found; the constructor itself only stores references and does no checking.
   */
  private ActivityShareChartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ascendantPlanetImageview, @NonNull ImageView ascendantSignImageview,
      @NonNull TextView ascendantTextview, @NonNull TextView byTextView,
      @NonNull ImageButton closeButton, @NonNull ImageView jupiterPlanetImageview,
      @NonNull ImageView jupiterSignImageview, @NonNull TextView jupiterTextview,
      @NonNull ImageView logoImageview, @NonNull ImageView marsPlanetImageview,
      @NonNull ImageView marsSignImageview, @NonNull TextView marsTextview,
      @NonNull ImageView mercuryPlanetImageview, @NonNull ImageView mercurySignImageview,
      @NonNull TextView mercuryTextview, @NonNull ImageView moonPlanetImageview,
      @NonNull ImageView moonSignImageview, @NonNull TextView moonTextview,
      @NonNull TextView nameTextview, @NonNull ImageView neptunePlanetImageview,
      @NonNull ImageView neptuneSignImageview, @NonNull TextView neptuneTextview,
      @NonNull ImageView plutoPlanetImageview, @NonNull ImageView plutoSignImageview,
      @NonNull TextView plutoTextview, @NonNull ImageView saturnPlanetImageview,
      @NonNull ImageView saturnSignImageview, @NonNull TextView saturnTextview,
      @NonNull TableLayout shareChartView, @NonNull ImageView sunPlanetImageview,
      @NonNull ImageView sunSignImageview, @NonNull TextView sunTextview,
      @NonNull ImageView uranusPlanetImageview, @NonNull ImageView uranusSignImageview,
      @NonNull TextView uranusTextview, @NonNull ImageView venusPlanetImageview,
      @NonNull ImageView venusSignImageview, @NonNull TextView venusTextview) {
    this.rootView = rootView;
    this.ascendantPlanetImageview = ascendantPlanetImageview;
    this.ascendantSignImageview = ascendantSignImageview;
    this.ascendantTextview = ascendantTextview;
    this.byTextView = byTextView;
    this.closeButton = closeButton;
    this.jupiterPlanetImageview = jupiterPlanetImageview;
    this.jupiterSignImageview = jupiterSignImageview;
    this.jupiterTextview = jupiterTextview;
    this.logoImageview = logoImageview;
    this.marsPlanetImageview = marsPlanetImageview;
    this.marsSignImageview = marsSignImageview;
    this.marsTextview = marsTextview;
    this.mercuryPlanetImageview = mercuryPlanetImageview;
    this.mercurySignImageview = mercurySignImageview;
    this.mercuryTextview = mercuryTextview;
    this.moonPlanetImageview = moonPlanetImageview;
    this.moonSignImageview = moonSignImageview;
    this.moonTextview = moonTextview;
    this.nameTextview = nameTextview;
    this.neptunePlanetImageview = neptunePlanetImageview;
    this.neptuneSignImageview = neptuneSignImageview;
    this.neptuneTextview = neptuneTextview;
    this.plutoPlanetImageview = plutoPlanetImageview;
    this.plutoSignImageview = plutoSignImageview;
    this.plutoTextview = plutoTextview;
    this.saturnPlanetImageview = saturnPlanetImageview;
    this.saturnSignImageview = saturnSignImageview;
    this.saturnTextview = saturnTextview;
    this.shareChartView = shareChartView;
    this.sunPlanetImageview = sunPlanetImageview;
    this.sunSignImageview = sunSignImageview;
    this.sunTextview = sunTextview;
    this.uranusPlanetImageview = uranusPlanetImageview;
    this.uranusSignImageview = uranusSignImageview;
    this.uranusTextview = uranusTextview;
    this.venusPlanetImageview = venusPlanetImageview;
    this.venusSignImageview = venusSignImageview;
    this.venusTextview = venusTextview;
  }

  /**
   * Returns the very RelativeLayout that bind received, so it is the same object the child fields
   * were looked up in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the returned root is detached, and the caller must
   * place getRoot() in a window or container itself.
   */
  @NonNull
  public static ActivityShareChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; otherwise addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityShareChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because LayoutInflater returns the parent, not the inflated root,
    // when it attaches. Passing false guarantees root is the layout's own top view, which bind
    // needs; parent is still given so the inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.activity_share_chart, parent, false);
    // Attaching by hand here gives the same result as letting the inflater attach, while keeping
    // root as the object returned above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the lookups search the tree exactly as the caller will
    // hold it.
    return bind(root);
  }

  /**
   * Looks up all thirty-eight children in a fixed order and builds the binding only when each one
   * is present. Example: if the first five ids resolve but jupiter_planet_imageview does not, id
   * holds R.id.jupiter_planet_imageview when the block is left, the remaining thirty-two lookups
   * are skipped, and the exception message ends with that id's resource name.
   */
  @NonNull
  public static ActivityShareChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block ends in a return, so leaving it without returning can only happen through a break,
    // meaning a lookup failed.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.ascendant_planet_imageview;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The generic result is cast to the declared local type at this assignment.
      ImageView ascendantPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (ascendantPlanetImageview == null) {
        break missingId;
      }

      id = R.id.ascendant_sign_imageview;
      ImageView ascendantSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (ascendantSignImageview == null) {
        break missingId;
      }

      id = R.id.ascendant_textview;
      TextView ascendantTextview = ViewBindings.findChildViewById(rootView, id);
      if (ascendantTextview == null) {
        break missingId;
      }

      id = R.id.byTextView;
      TextView byTextView = ViewBindings.findChildViewById(rootView, id);
      if (byTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.jupiter_planet_imageview;
      ImageView jupiterPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (jupiterPlanetImageview == null) {
        break missingId;
      }

      id = R.id.jupiter_sign_imageview;
      ImageView jupiterSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (jupiterSignImageview == null) {
        break missingId;
      }

      id = R.id.jupiter_textview;
      TextView jupiterTextview = ViewBindings.findChildViewById(rootView, id);
      if (jupiterTextview == null) {
        break missingId;
      }

      id = R.id.logo_imageview;
      ImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.mars_planet_imageview;
      ImageView marsPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (marsPlanetImageview == null) {
        break missingId;
      }

      id = R.id.mars_sign_imageview;
      ImageView marsSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (marsSignImageview == null) {
        break missingId;
      }

      id = R.id.mars_textview;
      TextView marsTextview = ViewBindings.findChildViewById(rootView, id);
      if (marsTextview == null) {
        break missingId;
      }

      id = R.id.mercury_planet_imageview;
      ImageView mercuryPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (mercuryPlanetImageview == null) {
        break missingId;
      }

      id = R.id.mercury_sign_imageview;
      ImageView mercurySignImageview = ViewBindings.findChildViewById(rootView, id);
      if (mercurySignImageview == null) {
        break missingId;
      }

      id = R.id.mercury_textview;
      TextView mercuryTextview = ViewBindings.findChildViewById(rootView, id);
      if (mercuryTextview == null) {
        break missingId;
      }

      id = R.id.moon_planet_imageview;
      ImageView moonPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (moonPlanetImageview == null) {
        break missingId;
      }

      id = R.id.moon_sign_imageview;
      ImageView moonSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (moonSignImageview == null) {
        break missingId;
      }

      id = R.id.moon_textview;
      TextView moonTextview = ViewBindings.findChildViewById(rootView, id);
      if (moonTextview == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.neptune_planet_imageview;
      ImageView neptunePlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (neptunePlanetImageview == null) {
        break missingId;
      }

      id = R.id.neptune_sign_imageview;
      ImageView neptuneSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (neptuneSignImageview == null) {
        break missingId;
      }

      id = R.id.neptune_textview;
      TextView neptuneTextview = ViewBindings.findChildViewById(rootView, id);
      if (neptuneTextview == null) {
        break missingId;
      }

      id = R.id.pluto_planet_imageview;
      ImageView plutoPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (plutoPlanetImageview == null) {
        break missingId;
      }

      id = R.id.pluto_sign_imageview;
      ImageView plutoSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (plutoSignImageview == null) {
        break missingId;
      }

      id = R.id.pluto_textview;
      TextView plutoTextview = ViewBindings.findChildViewById(rootView, id);
      if (plutoTextview == null) {
        break missingId;
      }

      id = R.id.saturn_planet_imageview;
      ImageView saturnPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (saturnPlanetImageview == null) {
        break missingId;
      }

      id = R.id.saturn_sign_imageview;
      ImageView saturnSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (saturnSignImageview == null) {
        break missingId;
      }

      id = R.id.saturn_textview;
      TextView saturnTextview = ViewBindings.findChildViewById(rootView, id);
      if (saturnTextview == null) {
        break missingId;
      }

      // Same pattern as above; the check against null is the only thing guarding each later
      // constructor argument.
      id = R.id.share_chart_view;
      TableLayout shareChartView = ViewBindings.findChildViewById(rootView, id);
      if (shareChartView == null) {
        break missingId;
      }

      id = R.id.sun_planet_imageview;
      ImageView sunPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (sunPlanetImageview == null) {
        break missingId;
      }

      id = R.id.sun_sign_imageview;
      ImageView sunSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (sunSignImageview == null) {
        break missingId;
      }

      id = R.id.sun_textview;
      TextView sunTextview = ViewBindings.findChildViewById(rootView, id);
      if (sunTextview == null) {
        break missingId;
      }

      id = R.id.uranus_planet_imageview;
      ImageView uranusPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (uranusPlanetImageview == null) {
        break missingId;
      }

      id = R.id.uranus_sign_imageview;
      ImageView uranusSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (uranusSignImageview == null) {
        break missingId;
      }

      id = R.id.uranus_textview;
      TextView uranusTextview = ViewBindings.findChildViewById(rootView, id);
      if (uranusTextview == null) {
        break missingId;
      }

      id = R.id.venus_planet_imageview;
      ImageView venusPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (venusPlanetImageview == null) {
        break missingId;
      }

      id = R.id.venus_sign_imageview;
      ImageView venusSignImageview = ViewBindings.findChildViewById(rootView, id);
      if (venusSignImageview == null) {
        break missingId;
      }

      id = R.id.venus_textview;
      TextView venusTextview = ViewBindings.findChildViewById(rootView, id);
      if (venusTextview == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other root type fails here
      // with ClassCastException even after every child was found. The argument order must match
      // the constructor's parameter order exactly, since many neighbours share a type and a swap
      // would still compile.
      return new ActivityShareChartBinding((RelativeLayout) rootView, ascendantPlanetImageview,
          ascendantSignImageview, ascendantTextview, byTextView, closeButton,
          jupiterPlanetImageview, jupiterSignImageview, jupiterTextview, logoImageview,
          marsPlanetImageview, marsSignImageview, marsTextview, mercuryPlanetImageview,
          mercurySignImageview, mercuryTextview, moonPlanetImageview, moonSignImageview,
          moonTextview, nameTextview, neptunePlanetImageview, neptuneSignImageview,
          neptuneTextview, plutoPlanetImageview, plutoSignImageview, plutoTextview,
          saturnPlanetImageview, saturnSignImageview, saturnTextview, shareChartView,
          sunPlanetImageview, sunSignImageview, sunTextview, uranusPlanetImageview,
          uranusSignImageview, uranusTextview, venusPlanetImageview, venusSignImageview,
          venusTextview);
    }
    // getResourceName turns the int id into its package:type/name form for a readable message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException to match the null lookup that caused it; no binding
    // object is created in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
