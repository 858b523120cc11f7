/*
 * Gives typed access to the views of the list_regent_tonic layout: a RelativeLayout root with five
 * required descendants, two LinearLayouts and three TextViews. The inflate overloads build the
 * tree and hand it to bind, which collects the five children by ID and passes them to the private
 * constructor. A missing child stops the process with an exception that names it.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListRegentTonicBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast to reach RelativeLayout
   * methods.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rulerPlanetsLayout;

  @NonNull
  public final TextView rulerPlanetsTextview;

  @NonNull
  public final LinearLayout signatureSignsLayout;

  @NonNull
  public final TextView signatureSignsTextview;

  @NonNull
  public final TextView titleTextview;

  private ListRegentTonicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rulerPlanetsLayout, @NonNull TextView rulerPlanetsTextview,
      @NonNull LinearLayout signatureSignsLayout, @NonNull TextView signatureSignsTextview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.rulerPlanetsLayout = rulerPlanetsLayout;
    this.rulerPlanetsTextview = rulerPlanetsTextview;
    this.signatureSignsLayout = signatureSignsLayout;
    this.signatureSignsTextview = signatureSignsTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRegentTonicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRegentTonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only contributes layout params; attachment is done by
    // the addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_regent_tonic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRegentTonicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each records its ID first, so the exception names the
    // earliest missing one; if ruler_planets_layout and title_textview are both absent,
    // ruler_planets_layout is reported.
    missingId: {
      id = R.id.ruler_planets_layout;
      LinearLayout rulerPlanetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerPlanetsLayout == null) {
        break missingId;
      }

      id = R.id.ruler_planets_textview;
      TextView rulerPlanetsTextview = ViewBindings.findChildViewById(rootView, id);
      if (rulerPlanetsTextview == null) {
        break missingId;
      }

      id = R.id.signature_signs_layout;
      LinearLayout signatureSignsLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureSignsLayout == null) {
        break missingId;
      }

      id = R.id.signature_signs_textview;
      TextView signatureSignsTextview = ViewBindings.findChildViewById(rootView, id);
      if (signatureSignsTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast throws ClassCastException if the bound
      // root is not a RelativeLayout.
      return new ListRegentTonicBinding((RelativeLayout) rootView, rulerPlanetsLayout,
          rulerPlanetsTextview, signatureSignsLayout, signatureSignsTextview, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
