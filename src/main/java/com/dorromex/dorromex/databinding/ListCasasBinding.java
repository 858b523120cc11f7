/*
 * Binds the list_casas layout to a RelativeLayout root and eight child views: four TextViews, two
 * ImageViews, a LinearLayout and a RelativeLayout found by id. The inflate overloads create the
 * tree and delegate to bind. bind checks every id in turn and constructs the binding only when all
 * are found; a missing id ends in NullPointerException. The binding stores references only, so
 * callers set the row's content through the public fields.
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

public final class ListCasasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView casaNumberTextview;

  @NonNull
  public final ImageView casaSignoImageview;

  @NonNull
  public final LinearLayout housePlanetsLayout;

  @NonNull
  public final TextView houseSmalltitleTextview;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final TextView nomeTextview;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView signoTextview;

  /**
   * Private and called only by bind after its null checks, so none of the eight public fields can
   * be null.
   */
  private ListCasasBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView casaNumberTextview, @NonNull ImageView casaSignoImageview,
      @NonNull LinearLayout housePlanetsLayout, @NonNull TextView houseSmalltitleTextview,
      @NonNull ImageView lockImageView, @NonNull TextView nomeTextview,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView signoTextview) {
    this.rootView = rootView;
    this.casaNumberTextview = casaNumberTextview;
    this.casaSignoImageview = casaSignoImageview;
    this.housePlanetsLayout = housePlanetsLayout;
    this.houseSmalltitleTextview = houseSmalltitleTextview;
    this.lockImageView = lockImageView;
    this.nomeTextview = nomeTextview;
    this.relativeLayout = relativeLayout;
    this.signoTextview = signoTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCasasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no layout params and the row
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCasasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the returned view for bind. Here parent only
    // contributes layout params; the root is added to it below when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_casas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCasasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are tried alphabetically from casa_number_textview to signo_textview; if
    // house_planets_layout and nome_textview are both absent, only house_planets_layout is named.
    missingId: {
      id = R.id.casa_number_textview;
      TextView casaNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (casaNumberTextview == null) {
        break missingId;
      }

      id = R.id.casa_signo_imageview;
      ImageView casaSignoImageview = ViewBindings.findChildViewById(rootView, id);
      if (casaSignoImageview == null) {
        break missingId;
      }

      id = R.id.house_planets_layout;
      // The LinearLayout type is taken from this assignment, so a view with this id of another
      // class throws ClassCastException rather than the missing-view error.
      LinearLayout housePlanetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (housePlanetsLayout == null) {
        break missingId;
      }

      id = R.id.house_smalltitle_textview;
      TextView houseSmalltitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (houseSmalltitleTextview == null) {
        break missingId;
      }

      id = R.id.lock_imageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.nome_textview;
      TextView nomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (nomeTextview == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.signo_textview;
      TextView signoTextview = ViewBindings.findChildViewById(rootView, id);
      if (signoTextview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ListCasasBinding((RelativeLayout) rootView, casaNumberTextview,
          casaSignoImageview, housePlanetsLayout, houseSmalltitleTextview, lockImageView,
          nomeTextview, relativeLayout, signoTextview);
    }
    // The name comes from the id still held after the failed lookup, e.g.
    // "com.dorromex.dorromex:id/lock_imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
