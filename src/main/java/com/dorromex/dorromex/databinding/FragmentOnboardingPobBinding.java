/*
 * Binds the views of the fragment_onboarding_pob layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated root to bind. Both paths end in bind, which looks up all
 * eight required children and builds the instance. The fields are final and set once in the
 * private constructor, so an instance keeps the views found at bind time.
 */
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

public final class FragmentOnboardingPobBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root view to RelativeLayout,
   * so a root of another class fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTextview;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final EditText localEdittext;

  @NonNull
  public final RecyclerView locationListview;

  @NonNull
  public final Button proximoButton;

  @NonNull
  public final Button selectLocationButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentOnboardingPobBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityTextview, @NonNull ImageButton closeButton,
      @NonNull TextView instructionTextView, @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull EditText localEdittext, @NonNull RecyclerView locationListview,
      @NonNull Button proximoButton, @NonNull Button selectLocationButton) {
    this.rootView = rootView;
    this.cityTextview = cityTextview;
    this.closeButton = closeButton;
    this.instructionTextView = instructionTextView;
    this.loadingIndicator = loadingIndicator;
    this.localEdittext = localEdittext;
    this.locationListview = locationListview;
    this.proximoButton = proximoButton;
    this.selectLocationButton = selectLocationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build the root's layout parameters from
    // parent without attaching it. Attaching is done separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_pob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before its lookup. When a lookup returns null and the
    // break leaves the block, id still holds the first missing view in the order checked here.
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

      id = R.id.instructionTextView;
      TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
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

      id = R.id.proximo_button;
      Button proximoButton = ViewBindings.findChildViewById(rootView, id);
      if (proximoButton == null) {
        break missingId;
      }

      id = R.id.select_location_button;
      Button selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      return new FragmentOnboardingPobBinding((RelativeLayout) rootView, cityTextview, closeButton,
          instructionTextView, loadingIndicator, localEdittext, locationListview, proximoButton,
          selectLocationButton);
    }
    // Turns the numeric id kept from the failed step into its resource name for the exception
    // message. For example, if city_textview exists but closeButton does not, the break happens at
    // the second step and the message names closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
