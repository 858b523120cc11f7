/*
 * Binds the view_moon layout, whose LinearLayout root also serves as moonToolbar. inflate builds
 * the tree and calls bind, which looks up the image and title views, takes the root for
 * moonToolbar by cast, and builds the instance only when both lookups succeed.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ViewMoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moonImageview;

  @NonNull
  public final TextView moonTitleTextview;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout moonToolbar;

  private ViewMoonBinding(@NonNull LinearLayout rootView, @NonNull ImageView moonImageview,
      @NonNull TextView moonTitleTextview, @NonNull LinearLayout moonToolbar) {
    this.rootView = rootView;
    this.moonImageview = moonImageview;
    this.moonTitleTextview = moonTitleTextview;
    this.moonToolbar = moonToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params; the view is attached below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_moon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block past the return, so only moon_imageview or
    // moon_title_textview can be named in the error.
    missingId: {
      id = R.id.moon_imageview;
      ImageView moonImageview = ViewBindings.findChildViewById(rootView, id);
      if (moonImageview == null) {
        break missingId;
      }

      id = R.id.moon_title_textview;
      TextView moonTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (moonTitleTextview == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, since findChildViewById never matches
      // the view it starts from; this step cannot reach the missing-id path.
      LinearLayout moonToolbar = (LinearLayout) rootView;

      return new ViewMoonBinding((LinearLayout) rootView, moonImageview, moonTitleTextview,
          moonToolbar);
    }
    // id holds whichever of the two looked-up ids returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
