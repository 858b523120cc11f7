/*
 * Binds the aspect-description layout to eleven typed child views under a RelativeLayout root.
 * These are a mandala, image views for the aspect and for two planets, text views for aspect,
 * harmonic, orb and content, a close button, an images row and a scroll container. inflate builds
 * the tree from the layout resource and passes it to bind. bind looks up each child in a fixed
 * order and constructs the binding only if all are found. Each view is then exposed as a public
 * final field.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.mandala.AspectMandala;

public final class FragmentAspectDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a custom mandala view. If the view found under this ID is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AspectMandala aspectDescriptionMandala;

  @NonNull
  public final ImageView aspectImageview;

  @NonNull
  public final TextView aspectTextview;

  @NonNull
  public final ImageView aspectedPlanetImageview;

  @NonNull
  public final ImageView aspectingPlanetImageview;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentAspectTextView;

  @NonNull
  public final TextView harmonicTextview;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final TextView orbTextview;

  @NonNull
  public final ScrollView textAreaScroller;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked non-null.
   */
  private FragmentAspectDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectMandala aspectDescriptionMandala, @NonNull ImageView aspectImageview,
      @NonNull TextView aspectTextview, @NonNull ImageView aspectedPlanetImageview,
      @NonNull ImageView aspectingPlanetImageview, @NonNull ImageButton closeButton,
      @NonNull TextView contentAspectTextView, @NonNull TextView harmonicTextview,
      @NonNull LinearLayout imagesLayout, @NonNull TextView orbTextview,
      @NonNull ScrollView textAreaScroller) {
    this.rootView = rootView;
    this.aspectDescriptionMandala = aspectDescriptionMandala;
    this.aspectImageview = aspectImageview;
    this.aspectTextview = aspectTextview;
    this.aspectedPlanetImageview = aspectedPlanetImageview;
    this.aspectingPlanetImageview = aspectingPlanetImageview;
    this.closeButton = closeButton;
    this.contentAspectTextView = contentAspectTextView;
    this.harmonicTextview = harmonicTextview;
    this.imagesLayout = imagesLayout;
    this.orbTextview = orbTextview;
    this.textAreaScroller = textAreaScroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAspectDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout parameters and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAspectDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens below and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_aspect_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAspectDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several views are missing. If
      // both the mandala and the close button are absent, only the mandala's ID appears in the
      // message.
      id = R.id.aspectDescriptionMandala;
      AspectMandala aspectDescriptionMandala = ViewBindings.findChildViewById(rootView, id);
      if (aspectDescriptionMandala == null) {
        break missingId;
      }

      id = R.id.aspect_imageview;
      ImageView aspectImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectImageview == null) {
        break missingId;
      }

      id = R.id.aspect_textview;
      TextView aspectTextview = ViewBindings.findChildViewById(rootView, id);
      if (aspectTextview == null) {
        break missingId;
      }

      id = R.id.aspected_planet_imageview;
      ImageView aspectedPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectedPlanetImageview == null) {
        break missingId;
      }

      id = R.id.aspecting_planet_imageview;
      ImageView aspectingPlanetImageview = ViewBindings.findChildViewById(rootView, id);
      if (aspectingPlanetImageview == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentAspectTextView;
      TextView contentAspectTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentAspectTextView == null) {
        break missingId;
      }

      id = R.id.harmonic_textview;
      TextView harmonicTextview = ViewBindings.findChildViewById(rootView, id);
      if (harmonicTextview == null) {
        break missingId;
      }

      id = R.id.images_layout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.orb_textview;
      TextView orbTextview = ViewBindings.findChildViewById(rootView, id);
      if (orbTextview == null) {
        break missingId;
      }

      id = R.id.textAreaScroller;
      ScrollView textAreaScroller = ViewBindings.findChildViewById(rootView, id);
      if (textAreaScroller == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentAspectDescriptionBinding((RelativeLayout) rootView,
          aspectDescriptionMandala, aspectImageview, aspectTextview, aspectedPlanetImageview,
          aspectingPlanetImageview, closeButton, contentAspectTextView, harmonicTextview,
          imagesLayout, orbTextview, textAreaScroller);
    }
    // id still holds the last ID assigned before the break, so getResourceName reports exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
