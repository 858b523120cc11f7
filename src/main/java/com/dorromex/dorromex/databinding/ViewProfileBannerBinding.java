/*
 * Binds the profile banner layout R.layout.view_profile_banner: a RelativeLayout root with six
 * image views, a LetterImageView, two ImageButtons, a CircularProgressIndicator and a name
 * TextView. Both inflate overloads build the tree and hand it to bind; bind looks up each of the
 * ten children by id in a fixed order and only then calls the private constructor. If any child is
 * absent, nothing is built and a NullPointerException reports the id of the first one missing. The
 * public final fields then give callers direct access to each view for the life of the binding.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;

/**
 * Each field is assigned once in the constructor and never changes, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ViewProfileBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ascendantImageView;

  @NonNull
  public final LetterImageView bannerNameImageView;

  @NonNull
  public final ImageView constellation1Imageview;

  @NonNull
  public final ImageView constellation2Imageview;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView moonImageView;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final ImageView sunImageView;

  private ViewProfileBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ascendantImageView, @NonNull LetterImageView bannerNameImageView,
      @NonNull ImageView constellation1Imageview, @NonNull ImageView constellation2Imageview,
      @NonNull ImageButton leftButton, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ImageView moonImageView, @NonNull TextView nameTextview,
      @NonNull ImageButton rightButton, @NonNull ImageView sunImageView) {
    this.rootView = rootView;
    this.ascendantImageView = ascendantImageView;
    this.bannerNameImageView = bannerNameImageView;
    this.constellation1Imageview = constellation1Imageview;
    this.constellation2Imageview = constellation2Imageview;
    this.leftButton = leftButton;
    this.loadingIndicator = loadingIndicator;
    this.moonImageView = moonImageView;
    this.nameTextview = nameTextview;
    this.rightButton = rightButton;
    this.sunImageView = sunImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent to create
    // layout parameters for the root without adding it to the parent yet.
    View root = inflater.inflate(R.layout.view_profile_banner, parent, false);
    // Attaching is a separate step after inflation; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the error.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if left_button and
    // moon_imageView are both absent, id still holds left_button when the loop breaks, since
    // moon_imageView is never reached.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and returns null when no view
      // carries the id, which is what each null check relies on.
      id = R.id.ascendant_imageView;
      ImageView ascendantImageView = ViewBindings.findChildViewById(rootView, id);
      if (ascendantImageView == null) {
        break missingId;
      }

      id = R.id.banner_name_imageView;
      // The declared variable type fixes the expected class; a view with this id but an unrelated
      // class would fail with a ClassCastException rather than take the missing-id path.
      LetterImageView bannerNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerNameImageView == null) {
        break missingId;
      }

      id = R.id.constellation1_imageview;
      ImageView constellation1Imageview = ViewBindings.findChildViewById(rootView, id);
      if (constellation1Imageview == null) {
        break missingId;
      }

      id = R.id.constellation2_imageview;
      ImageView constellation2Imageview = ViewBindings.findChildViewById(rootView, id);
      if (constellation2Imageview == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.moon_imageView;
      ImageView moonImageView = ViewBindings.findChildViewById(rootView, id);
      if (moonImageView == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.sun_imageView;
      ImageView sunImageView = ViewBindings.findChildViewById(rootView, id);
      if (sunImageView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a RelativeLayout for this
      // cast to work.
      return new ViewProfileBannerBinding((RelativeLayout) rootView, ascendantImageView,
          bannerNameImageView, constellation1Imageview, constellation2Imageview, leftButton,
          loadingIndicator, moonImageView, nameTextview, rightButton, sunImageView);
    }
    // Turns the numeric id that failed into its resource name so the message is readable, for
    // example an entry such as "…:id/sun_imageView" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
