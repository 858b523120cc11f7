/*
 * Binds the list_transit_description_title layout: a LinearLayout root holding two TextViews with
 * ids rightTitleTextView and titleTextView. Inflating and binding both end in bind. Bind checks
 * that both children exist before the private constructor stores them in public final fields.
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

public final class ListTransitDescriptionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rightTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ListTransitDescriptionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rightTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.rightTitleTextView = rightTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ListTransitDescriptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly. The
   * inflater gets the parent only for layout params.
   */
  @NonNull
  public static ListTransitDescriptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_transit_description_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rightTitleTextView is checked first, so if both children are missing the exception names
   * rightTitleTextView. A root that is not a LinearLayout throws ClassCastException only after
   * both lookups succeed.
   */
  @NonNull
  public static ListTransitDescriptionTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rightTitleTextView;
      TextView rightTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListTransitDescriptionTitleBinding((LinearLayout) rootView, rightTitleTextView,
          titleTextView);
    }
    // Fails with a NullPointerException whose message ends with the resource name of the id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
