/*
 * Gives typed access to the list_today_report layout: a RelativeLayout root with a required
 * ImageView and a required TextView. The inflate overloads build the tree and pass it to bind,
 * which finds both views by ID and hands them to the private constructor.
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

public final class ListTodayReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView horoscopeImageview;

  @NonNull
  public final TextView horoscopeTextview;

  private ListTodayReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView horoscopeImageview, @NonNull TextView horoscopeTextview) {
    this.rootView = rootView;
    this.horoscopeImageview = horoscopeImageview;
    this.horoscopeTextview = horoscopeTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTodayReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTodayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_today_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTodayReportBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, so if both views are absent the exception names
    // horoscope_imageview.
    missingId: {
      id = R.id.horoscope_imageview;
      ImageView horoscopeImageview = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeImageview == null) {
        break missingId;
      }

      id = R.id.horoscope_textview;
      TextView horoscopeTextview = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeTextview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root or throws ClassCastException.
      return new ListTodayReportBinding((RelativeLayout) rootView, horoscopeImageview,
          horoscopeTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
