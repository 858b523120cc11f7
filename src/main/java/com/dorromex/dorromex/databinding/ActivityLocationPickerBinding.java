/*
 * Binds the location picker layout. inflate loads it, bind finds five child views by id in turn
 * under a RelativeLayout root, and the private constructor stores them as final fields. The
 * lookups stop at the first absent view and throw, so a returned binding holds every view,
 * including the nested details layout and the target image.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorromex.dorromex.R;

public final class ActivityLocationPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout, distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final RelativeLayout detailsLayout;

  /**
   * Latitude and longitude text views are found by separate ids, latitude_textview and
   * longitude_textview, so each can be missing on its own and is reported by its own id.
   */
  @NonNull
  public final TextView latitudeTextview;

  @NonNull
  public final TextView longitudeTextview;

  @NonNull
  public final MaterialButton selectLocationButton;

  @NonNull
  public final ImageView targetImageview;

  private ActivityLocationPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailsLayout, @NonNull TextView latitudeTextview,
      @NonNull TextView longitudeTextview, @NonNull MaterialButton selectLocationButton,
      @NonNull ImageView targetImageview) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.latitudeTextview = latitudeTextview;
    this.longitudeTextview = longitudeTextview;
    this.selectLocationButton = selectLocationButton;
    this.targetImageview = targetImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; it is added to parent afterwards
    // only if asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with its id if one is missing.
    int id;
    // Worked case: if only select_location_button is absent, the first three lookups succeed, id
    // is then set to select_location_button, the search returns null, and control leaves the block
    // with that id, skipping target_imageview.
    missingId: {
      id = R.id.details_layout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.latitude_textview;
      TextView latitudeTextview = ViewBindings.findChildViewById(rootView, id);
      if (latitudeTextview == null) {
        break missingId;
      }

      id = R.id.longitude_textview;
      TextView longitudeTextview = ViewBindings.findChildViewById(rootView, id);
      if (longitudeTextview == null) {
        break missingId;
      }

      id = R.id.select_location_button;
      MaterialButton selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      id = R.id.target_imageview;
      ImageView targetImageview = ViewBindings.findChildViewById(rootView, id);
      if (targetImageview == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the root is cast here, so a
      // non-RelativeLayout root fails with ClassCastException.
      return new ActivityLocationPickerBinding((RelativeLayout) rootView, detailsLayout,
          latitudeTextview, longitudeTextview, selectLocationButton, targetImageview);
    }
    // id holds the id that failed, so the message names that view's resource, for example
    // "com.dorromex.dorromex:id/target_imageview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
