/*
 * Binds an explore list row on a ConstraintLayout: name, compatibility and distance text views;
 * profile, sun, moon and ascendant images; and a Guideline. inflate builds the views from
 * list_explore and passes the root to bind. bind looks up the eight children in alphabetical id
 * order and stops at the first one missing. The result exposes each view as a final field, so
 * callers fill a row without further lookups.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ascendantImageview;

  @NonNull
  public final TextView compatibilityTextview;

  @NonNull
  public final TextView distanceTextview;

  /**
   * The Guideline only positions other views, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView moonImageview;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ImageView profileImageview;

  @NonNull
  public final ImageView sunImageview;

  private ListExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ascendantImageview, @NonNull TextView compatibilityTextview,
      @NonNull TextView distanceTextview, @NonNull Guideline guideline,
      @NonNull ImageView moonImageview, @NonNull TextView nameTextview,
      @NonNull ImageView profileImageview, @NonNull ImageView sunImageview) {
    this.rootView = rootView;
    this.ascendantImageview = ascendantImageview;
    this.compatibilityTextview = compatibilityTextview;
    this.distanceTextview = distanceTextview;
    this.guideline = guideline;
    this.moonImageview = moonImageview;
    this.nameTextview = nameTextview;
    this.profileImageview = profileImageview;
    this.sunImageview = sunImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false; attaching, when requested, is done by
    // addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.list_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExploreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // With eight sequential checks, the reported id is the earliest missing one in this order;
      // for example, if moon_imageview and sun_imageview are both absent, the message names
      // moon_imageview.
      id = R.id.ascendant_imageview;
      ImageView ascendantImageview = ViewBindings.findChildViewById(rootView, id);
      if (ascendantImageview == null) {
        break missingId;
      }

      id = R.id.compatibility_textview;
      TextView compatibilityTextview = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityTextview == null) {
        break missingId;
      }

      id = R.id.distance_textview;
      TextView distanceTextview = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextview == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.moon_imageview;
      ImageView moonImageview = ViewBindings.findChildViewById(rootView, id);
      if (moonImageview == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      ImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.sun_imageview;
      ImageView sunImageview = ViewBindings.findChildViewById(rootView, id);
      if (sunImageview == null) {
        break missingId;
      }

      // All eight views are non-null here. They are stored unchanged beside the root, cast to
      // ConstraintLayout, which throws ClassCastException for another root type.
      return new ListExploreBinding((ConstraintLayout) rootView, ascendantImageview,
          compatibilityTextview, distanceTextview, guideline, moonImageview, nameTextview,
          profileImageview, sunImageview);
    }
    // The label and the shared id variable let one throw statement serve all eight checks instead
    // of one per view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
