/*
 * Wraps the activity_select_location layout: a text field, a list, an image, two buttons and a
 * loading bar. inflate creates the tree and hands the root to bind. bind checks the six required
 * views in order and builds the binding once all are found, or throws naming the first id it could
 * not find. Callers work through the public fields and getRoot from then on.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final SmoothProgressBar loadingIndicator;

  @NonNull
  public final EditText localEdittext;

  @NonNull
  public final ListView locationListview;

  @NonNull
  public final Button selectLocationButton;

  private ActivitySelectLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button finishButton, @NonNull ImageView itemImageview,
      @NonNull SmoothProgressBar loadingIndicator, @NonNull EditText localEdittext,
      @NonNull ListView locationListview, @NonNull Button selectLocationButton) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.itemImageview = itemImageview;
    this.loadingIndicator = loadingIndicator;
    this.localEdittext = localEdittext;
    this.locationListview = locationListview;
    this.selectLocationButton = selectLocationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters because attach is false; the view is added on the
    // next line. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    int id;
    // The order is finishButton, item_imageview, loading_indicator, local_edittext,
    // location_listview, select_location_button. If, say, item_imageview and location_listview
    // were both missing, id would equal R.id.item_imageview at the break, and the later lookups
    // would not run.
    missingId: {
      id = R.id.finishButton;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.item_imageview;
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemImageview == null) {
        break missingId;
      }

      // ActivityAccountBinding looks up an id with the same name, but each bind searches only
      // below its own root, so the two lookups never see each other's views.
      id = R.id.loading_indicator;
      SmoothProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.local_edittext;
      EditText localEdittext = ViewBindings.findChildViewById(rootView, id);
      if (localEdittext == null) {
        break missingId;
      }

      id = R.id.location_listview;
      ListView locationListview = ViewBindings.findChildViewById(rootView, id);
      if (locationListview == null) {
        break missingId;
      }

      id = R.id.select_location_button;
      Button selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed. A root of another class throws
      // ClassCastException instead of the missing-view message.
      return new ActivitySelectLocationBinding((RelativeLayout) rootView, finishButton,
          itemImageview, loadingIndicator, localEdittext, locationListview, selectLocationButton);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a form like
    // <package>:id/item_imageview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
