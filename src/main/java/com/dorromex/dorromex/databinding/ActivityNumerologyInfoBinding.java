/*
 * Maps the activity_numerology_info layout onto typed fields, so callers reach its six views
 * without lookups. inflate builds the view tree and hands its root to bind. bind finds each view
 * by id in a fixed order and throws a NullPointerException naming the first one that is missing,
 * so only a complete set reaches the private constructor. getRoot returns the RelativeLayout the
 * binding was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dorromex.dorromex.R;

/**
 * Binds activity_numerology_info: the number, its meaning and description texts, the close
 * button and the banner ad view, all required, under a RelativeLayout root.
 */
public final class ActivityNumerologyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids in camel case; for example, banner_adView becomes
   * bannerAdView and description_textview becomes descriptionTextview.
   */
  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentSynastryTextView;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final TextView titleTextview;

  private ActivityNumerologyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView bannerAdView, @NonNull ImageButton closeButton,
      @NonNull TextView contentSynastryTextView, @NonNull TextView descriptionTextview,
      @NonNull TextView subtitleTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.closeButton = closeButton;
    this.contentSynastryTextView = contentSynastryTextView;
    this.descriptionTextview = descriptionTextview;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumerologyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are dropped, because no container
    // exists to resolve them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumerologyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_numerology_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumerologyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
      // For example, a missing close button leaves id at R.id.closeButton, and the message names
      // that view.
      id = R.id.banner_adView;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when the id is absent.
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentSynastryTextView;
      TextView contentSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentSynastryTextView == null) {
        break missingId;
      }

      id = R.id.description_textview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivityNumerologyInfoBinding((RelativeLayout) rootView, bannerAdView, closeButton,
          contentSynastryTextView, descriptionTextview, subtitleTextview, titleTextview);
    }
    // getResourceName gives the full package:type/name form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
