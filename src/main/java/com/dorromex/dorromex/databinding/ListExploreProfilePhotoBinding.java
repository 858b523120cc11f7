/*
 * Holds the single image view of the list_explore_profile_photo layout next to its RelativeLayout
 * root. inflate builds the view tree and hands it to bind, which checks that
 * explore_profile_imageview exists below the root before the private constructor stores both
 * references.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListExploreProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exploreProfileImageview;

  private ListExploreProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exploreProfileImageview) {
    this.rootView = rootView;
    this.exploreProfileImageview = exploreProfileImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExploreProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExploreProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent afterwards only
    // when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.list_explore_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExploreProfilePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.explore_profile_imageview;
      ImageView exploreProfileImageview = ViewBindings.findChildViewById(rootView, id);
      if (exploreProfileImageview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind receives a root that is not a
      // RelativeLayout, even when the image view was found.
      return new ListExploreProfilePhotoBinding((RelativeLayout) rootView, exploreProfileImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
