package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

/**
 * Binds activity_pob_selection: the place search field, its result list, the map-picker entry
 * and the next button. All seven views are required.
 */
public final class ActivityPobSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTextview;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final EditText localEdittext;

  @NonNull
  public final RecyclerView locationListview;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button selectLocationButton;

  private ActivityPobSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityTextview, @NonNull ImageButton closeButton,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull EditText localEdittext,
      @NonNull RecyclerView locationListview, @NonNull Button nextButton,
      @NonNull Button selectLocationButton) {
    this.rootView = rootView;
    this.cityTextview = cityTextview;
    this.closeButton = closeButton;
    this.loadingIndicator = loadingIndicator;
    this.localEdittext = localEdittext;
    this.locationListview = locationListview;
    this.nextButton = nextButton;
    this.selectLocationButton = selectLocationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPobSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPobSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pob_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPobSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.city_textview;
      TextView cityTextview = ViewBindings.findChildViewById(rootView, id);
      if (cityTextview == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.local_edittext;
      EditText localEdittext = ViewBindings.findChildViewById(rootView, id);
      if (localEdittext == null) {
        break missingId;
      }

      id = R.id.location_listview;
      RecyclerView locationListview = ViewBindings.findChildViewById(rootView, id);
      if (locationListview == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.select_location_button;
      Button selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivityPobSelectionBinding((RelativeLayout) rootView, cityTextview, closeButton,
          loadingIndicator, localEdittext, locationListview, nextButton, selectLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
