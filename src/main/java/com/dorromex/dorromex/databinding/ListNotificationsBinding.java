/*
 * Binds the list_notifications row: two text views for content and date, and two image views, one
 * for the notification and one under the id viewed_imageview. inflate produces the view tree and
 * hands it to bind. bind resolves the four children in order and either returns a complete binding
 * or throws a NullPointerException naming the first id it could not find. No shared state exists
 * beyond the final fields of each instance.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the inflated root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationContentTextview;

  @NonNull
  public final TextView notificationDateTextview;

  @NonNull
  public final ImageView notificationImageview;

  @NonNull
  public final ImageView viewedImageview;

  private ListNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationContentTextview, @NonNull TextView notificationDateTextview,
      @NonNull ImageView notificationImageview, @NonNull ImageView viewedImageview) {
    this.rootView = rootView;
    this.notificationContentTextview = notificationContentTextview;
    this.notificationDateTextview = notificationDateTextview;
    this.notificationImageview = notificationImageview;
    this.viewedImageview = viewedImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than passed to the inflater. A true value with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Four lookups in fixed order. If notification_date_textview and viewed_imageview were both
    // absent, the break happens at the date view, and the message names only that one.
    missingId: {
      id = R.id.notification_content_textview;
      TextView notificationContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentTextview == null) {
        break missingId;
      }

      id = R.id.notification_date_textview;
      TextView notificationDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTextview == null) {
        break missingId;
      }

      id = R.id.notification_imageview;
      ImageView notificationImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageview == null) {
        break missingId;
      }

      id = R.id.viewed_imageview;
      ImageView viewedImageview = ViewBindings.findChildViewById(rootView, id);
      if (viewedImageview == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null, so every constructor argument is
      // non-null.
      return new ListNotificationsBinding((RelativeLayout) rootView, notificationContentTextview,
          notificationDateTextview, notificationImageview, viewedImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
