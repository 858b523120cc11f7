/*
 * Wraps a layout whose root is a RelativeLayout holding a CardView and two TextViews. Both inflate
 * overloads reach bind, which resolves the three ids in order and hands the views to the private
 * constructor. A missing id ends bind with a NullPointerException naming it.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ActivityCommonFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView contentSynastryTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after all three views have been found non-null.
   */
  private ActivityCommonFaqBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull TextView contentSynastryTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.contentSynastryTextView = contentSynastryTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_common_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonFaqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.contentSynastryTextView;
      TextView contentSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentSynastryTextView == null) {
        break missingId;
      }

      // The id is title_textView while the field is titleTextView, so the layout must keep that
      // exact id for this lookup to succeed.
      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the three lookups, so a root of another type
      // throws a ClassCastException here.
      return new ActivityCommonFaqBinding((RelativeLayout) rootView, cardview,
          contentSynastryTextView, titleTextView);
    }
    // Reached only through a break; getResourceName turns the failing int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
