/*
 * Binds the notification_banner layout: a LinearLayout root with a name TextView, a profile
 * ImageView and a text TextView. Bind finds them by the ids notification_banner_name,
 * notification_banner_profile and notification_banner_text. Each inflate overload inflates the
 * layout and hands the root to bind. Bind either returns a binding that holds all three views or
 * throws, so a returned binding never has a null field.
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

public final class NotificationBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationBannerName;

  @NonNull
  public final ImageView notificationBannerProfile;

  @NonNull
  public final TextView notificationBannerText;

  private NotificationBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationBannerName, @NonNull ImageView notificationBannerProfile,
      @NonNull TextView notificationBannerText) {
    this.rootView = rootView;
    this.notificationBannerName = notificationBannerName;
    this.notificationBannerProfile = notificationBannerProfile;
    this.notificationBannerText = notificationBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static NotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; attaching is a separate addView call
   * that needs a non-null parent.
   */
  @NonNull
  public static NotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run name, then profile, then text, and the first one absent is the one reported.
   */
  @NonNull
  public static NotificationBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.notification_banner_name;
      TextView notificationBannerName = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerName == null) {
        break missingId;
      }

      id = R.id.notification_banner_profile;
      // Assigning the result to an ImageView casts it, so another view type under
      // notification_banner_profile raises ClassCastException.
      ImageView notificationBannerProfile = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerProfile == null) {
        break missingId;
      }

      id = R.id.notification_banner_text;
      TextView notificationBannerText = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new NotificationBannerBinding((LinearLayout) rootView, notificationBannerName,
          notificationBannerProfile, notificationBannerText);
    }
    // The id left by the break is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
