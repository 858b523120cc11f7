/*
 * Binds fragment_mapa: a ConstraintLayout root containing a Mandala and a SynastryMandala, a menu
 * RelativeLayout, title and subtitle text views, a chart-type button, two switch buttons and a
 * LetterImageView. inflate creates the tree and hands its root to bind. bind finds each child by
 * id in field order and stops at the first absent one, throwing a NullPointerException with that
 * id's resource name. mainLayout is not looked up like the other children: it is the root view
 * itself, so mainLayout and getRoot() return the same object. Both mandala views are required, so
 * the layout must contain both.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;
import com.dorromex.dorromex.view.mandala.Mandala;
import com.dorromex.dorromex.view.mandala.SynastryMandala;

public final class FragmentMapaBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same instance as the public mainLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Mandala chartMandala;

  @NonNull
  public final RelativeLayout chartMenuLayout;

  @NonNull
  public final TextView chartSubtitleTextview;

  @NonNull
  public final TextView chartTitleTextview;

  @NonNull
  public final ImageButton chartTypeButton;

  @NonNull
  public final SynastryMandala compositionMandala;

  /**
   * Public alias of the root view. It is set from the cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageButton switchPlanetDegree;

  @NonNull
  public final ImageButton switchPlanetSymbol;

  @NonNull
  public final LetterImageView thumbImageView;

  private FragmentMapaBinding(@NonNull ConstraintLayout rootView, @NonNull Mandala chartMandala,
      @NonNull RelativeLayout chartMenuLayout, @NonNull TextView chartSubtitleTextview,
      @NonNull TextView chartTitleTextview, @NonNull ImageButton chartTypeButton,
      @NonNull SynastryMandala compositionMandala, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageButton switchPlanetDegree, @NonNull ImageButton switchPlanetSymbol,
      @NonNull LetterImageView thumbImageView) {
    this.rootView = rootView;
    this.chartMandala = chartMandala;
    this.chartMenuLayout = chartMenuLayout;
    this.chartSubtitleTextview = chartSubtitleTextview;
    this.chartTitleTextview = chartTitleTextview;
    this.chartTypeButton = chartTypeButton;
    this.compositionMandala = compositionMandala;
    this.mainLayout = mainLayout;
    this.switchPlanetDegree = switchPlanetDegree;
    this.switchPlanetSymbol = switchPlanetSymbol;
    this.thumbImageView = thumbImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. It is added to parent only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapaBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break reports the view that was missing. Lookups
    // follow field order, so the earliest missing view in that order is the one named.
    missingId: {
      id = R.id.chart_mandala;
      Mandala chartMandala = ViewBindings.findChildViewById(rootView, id);
      if (chartMandala == null) {
        break missingId;
      }

      id = R.id.chart_menu_layout;
      RelativeLayout chartMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartMenuLayout == null) {
        break missingId;
      }

      id = R.id.chart_subtitle_textview;
      TextView chartSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (chartSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.chart_title_textview;
      TextView chartTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (chartTitleTextview == null) {
        break missingId;
      }

      id = R.id.chart_type_button;
      ImageButton chartTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (chartTypeButton == null) {
        break missingId;
      }

      id = R.id.composition_mandala;
      SynastryMandala compositionMandala = ViewBindings.findChildViewById(rootView, id);
      if (compositionMandala == null) {
        break missingId;
      }

      // No lookup and no id assignment happen here. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast, before the last three lookups run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.switch_planet_degree;
      ImageButton switchPlanetDegree = ViewBindings.findChildViewById(rootView, id);
      if (switchPlanetDegree == null) {
        break missingId;
      }

      id = R.id.switch_planet_symbol;
      ImageButton switchPlanetSymbol = ViewBindings.findChildViewById(rootView, id);
      if (switchPlanetSymbol == null) {
        break missingId;
      }

      id = R.id.thumbImageView;
      LetterImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      // rootView and mainLayout receive the same reference.
      return new FragmentMapaBinding((ConstraintLayout) rootView, chartMandala, chartMenuLayout,
          chartSubtitleTextview, chartTitleTextview, chartTypeButton, compositionMandala,
          mainLayout, switchPlanetDegree, switchPlanetSymbol, thumbImageView);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
