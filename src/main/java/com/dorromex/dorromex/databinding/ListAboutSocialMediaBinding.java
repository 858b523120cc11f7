/*
 * Turns the list_about_social_media layout into an object with typed references: inflate builds
 * the view tree and passes its root to bind. bind finds the two TextViews by id and either returns
 * a binding holding them with the LinearLayout root or throws NullPointerException naming the
 * first id not found. Callers then read the public fields and getRoot instead of searching the
 * tree themselves.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListAboutSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView socialMediaContentTextView;

  @NonNull
  public final TextView socialMediaTitleTextView;

  /**
   * Private, so bind is its only caller and each field gets a view already checked for null.
   */
  private ListAboutSocialMediaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView socialMediaContentTextView, @NonNull TextView socialMediaTitleTextView) {
    this.rootView = rootView;
    this.socialMediaContentTextView = socialMediaContentTextView;
    this.socialMediaTitleTextView = socialMediaTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAboutSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAboutSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the inflated root, which bind needs,
    // while parent still supplies its layout params; attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_about_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAboutSocialMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.socialMediaContentTextView;
      TextView socialMediaContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaContentTextView == null) {
        break missingId;
      }

      id = R.id.socialMediaTitleTextView;
      TextView socialMediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaTitleTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ListAboutSocialMediaBinding((LinearLayout) rootView, socialMediaContentTextView,
          socialMediaTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
