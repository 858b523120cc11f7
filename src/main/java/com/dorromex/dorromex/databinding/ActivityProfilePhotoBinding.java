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

import com.google.android.material.appbar.MaterialToolbar;
import com.dorromex.dorromex.R;

/**
 * Binds activity_profile_photo: the full-screen photo, the background view behind it and the
 * toolbar, under a RelativeLayout root. profilePhotoLayout is typed as plain View.
 */
public final class ActivityProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profilePhotoImageview;

  @NonNull
  public final View profilePhotoLayout;

  @NonNull
  public final MaterialToolbar profilePhotoToolbar;

  private ActivityProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView profilePhotoImageview, @NonNull View profilePhotoLayout,
      @NonNull MaterialToolbar profilePhotoToolbar) {
    this.rootView = rootView;
    this.profilePhotoImageview = profilePhotoImageview;
    this.profilePhotoLayout = profilePhotoLayout;
    this.profilePhotoToolbar = profilePhotoToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.profile_photo_imageview;
      ImageView profilePhotoImageview = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoImageview == null) {
        break missingId;
      }

      id = R.id.profilePhotoLayout;
      View profilePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoLayout == null) {
        break missingId;
      }

      id = R.id.profilePhotoToolbar;
      MaterialToolbar profilePhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivityProfilePhotoBinding((RelativeLayout) rootView, profilePhotoImageview,
          profilePhotoLayout, profilePhotoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
