/*
 * Holds typed references to the fourteen child views of the activity_synastry_description layout,
 * together with its RelativeLayout root. The children include an AdView from Google Mobile Ads and
 * a SynergyMandala. inflate creates the tree from that layout and passes it to bind, which looks
 * up each child by id in a fixed order. It constructs the binding only when every child is
 * present; a missing child stops the lookups and raises an exception naming its resource id.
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

import com.google.android.gms.ads.AdView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.mandala.SynergyMandala;

/**
 * Implements ViewBinding so its root can be reached through the interface's getRoot.
 */
public final class ActivitySynastryDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView astroSynastryImageview;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ImageView centerImageview;

  @NonNull
  public final ImageView chartSignSynastryImageview;

  @NonNull
  public final TextView chartSignSynastryTextView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The only LinearLayout field; the view with this id must be a LinearLayout or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout compatibilityBarBackgroundView;

  /**
   * Typed as plain View, so any view class may carry this id; unlike the other fields, its lookup
   * cannot fail on type, only on absence.
   */
  @NonNull
  public final View compatibilityBarView;

  @NonNull
  public final TextView contentSynastryTextView;

  @NonNull
  public final SynergyMandala synergyMandala;

  @NonNull
  public final ScrollView textAreaScroller;

  @NonNull
  public final TextView titleSynastryTextView;

  @NonNull
  public final ImageView userSignSynastryImageview;

  @NonNull
  public final TextView userSignSynastryTextView;

  /**
   * Private, so instances come only from bind after all fourteen lookups have succeeded; it stores
   * the references without checks.
   */
  private ActivitySynastryDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView astroSynastryImageview, @NonNull AdView bannerAdView,
      @NonNull ImageView centerImageview, @NonNull ImageView chartSignSynastryImageview,
      @NonNull TextView chartSignSynastryTextView, @NonNull ImageButton closeButton,
      @NonNull LinearLayout compatibilityBarBackgroundView, @NonNull View compatibilityBarView,
      @NonNull TextView contentSynastryTextView, @NonNull SynergyMandala synergyMandala,
      @NonNull ScrollView textAreaScroller, @NonNull TextView titleSynastryTextView,
      @NonNull ImageView userSignSynastryImageview, @NonNull TextView userSignSynastryTextView) {
    this.rootView = rootView;
    this.astroSynastryImageview = astroSynastryImageview;
    this.bannerAdView = bannerAdView;
    this.centerImageview = centerImageview;
    this.chartSignSynastryImageview = chartSignSynastryImageview;
    this.chartSignSynastryTextView = chartSignSynastryTextView;
    this.closeButton = closeButton;
    this.compatibilityBarBackgroundView = compatibilityBarBackgroundView;
    this.compatibilityBarView = compatibilityBarView;
    this.contentSynastryTextView = contentSynastryTextView;
    this.synergyMandala = synergyMandala;
    this.textAreaScroller = textAreaScroller;
    this.titleSynastryTextView = titleSynastryTextView;
    this.userSignSynastryImageview = userSignSynastryImageview;
    this.userSignSynastryTextView = userSignSynastryTextView;
  }

  /**
   * Returns the same RelativeLayout bind was given, the tree that every field was found in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynastryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynastryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_synastry_description, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if astroSynastryImageview, banner_adView and center_imageview resolve but
   * chartSignSynastryImageview does not, the block is left with id equal to
   * R.id.chartSignSynastryImageview, and the ten lookups after it never run.
   */
  @NonNull
  public static ActivitySynastryDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.astroSynastryImageview;
      ImageView astroSynastryImageview = ViewBindings.findChildViewById(rootView, id);
      if (astroSynastryImageview == null) {
        break missingId;
      }

      id = R.id.banner_adView;
      // Requires the view with id banner_adView to be an AdView or a subclass; a different type
      // fails with ClassCastException at this assignment.
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.center_imageview;
      ImageView centerImageview = ViewBindings.findChildViewById(rootView, id);
      if (centerImageview == null) {
        break missingId;
      }

      id = R.id.chartSignSynastryImageview;
      ImageView chartSignSynastryImageview = ViewBindings.findChildViewById(rootView, id);
      if (chartSignSynastryImageview == null) {
        break missingId;
      }

      id = R.id.chartSignSynastryTextView;
      TextView chartSignSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartSignSynastryTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.compatibilityBarBackgroundView;
      LinearLayout compatibilityBarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityBarBackgroundView == null) {
        break missingId;
      }

      id = R.id.compatibilityBarView;
      View compatibilityBarView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityBarView == null) {
        break missingId;
      }

      id = R.id.contentSynastryTextView;
      TextView contentSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentSynastryTextView == null) {
        break missingId;
      }

      id = R.id.synergyMandala;
      // The same type rule holds here: the view carrying synergyMandala must be a SynergyMandala.
      SynergyMandala synergyMandala = ViewBindings.findChildViewById(rootView, id);
      if (synergyMandala == null) {
        break missingId;
      }

      id = R.id.textAreaScroller;
      ScrollView textAreaScroller = ViewBindings.findChildViewById(rootView, id);
      if (textAreaScroller == null) {
        break missingId;
      }

      id = R.id.titleSynastryTextView;
      TextView titleSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSynastryTextView == null) {
        break missingId;
      }

      id = R.id.userSignSynastryImageview;
      ImageView userSignSynastryImageview = ViewBindings.findChildViewById(rootView, id);
      if (userSignSynastryImageview == null) {
        break missingId;
      }

      id = R.id.userSignSynastryTextView;
      TextView userSignSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSignSynastryTextView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // children were found.
      return new ActivitySynastryDescriptionBinding((RelativeLayout) rootView,
          astroSynastryImageview, bannerAdView, centerImageview, chartSignSynastryImageview,
          chartSignSynastryTextView, closeButton, compatibilityBarBackgroundView,
          compatibilityBarView, contentSynastryTextView, synergyMandala, textAreaScroller,
          titleSynastryTextView, userSignSynastryImageview, userSignSynastryTextView);
    }
    // Converts the failed id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created; the caller gets a NullPointerException whose message ends with the
    // missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
