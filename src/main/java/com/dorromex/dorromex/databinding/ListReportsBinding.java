/*
 * Gives typed access to the views of the list_reports layout: an ImageView, a loading indicator
 * and two TextViews under a RelativeLayout root. bind finds the four required descendants by ID
 * and passes them to the private constructor, and the inflate overloads build the tree before
 * calling bind. The binding only holds references; it sets no text, image or visibility.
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
import com.wang.avi.AVLoadingIndicatorView;

public final class ListReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final AVLoadingIndicatorView reportLoadingIndicator;

  @NonNull
  public final TextView reportPriceLabel;

  @NonNull
  public final TextView reportTitleLabel;

  private ListReportsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView reportImage,
      @NonNull AVLoadingIndicatorView reportLoadingIndicator, @NonNull TextView reportPriceLabel,
      @NonNull TextView reportTitleLabel) {
    this.rootView = rootView;
    this.reportImage = reportImage;
    this.reportLoadingIndicator = reportLoadingIndicator;
    this.reportPriceLabel = reportPriceLabel;
    this.reportTitleLabel = reportTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the layout params; with attachToParent
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the ID that failed, and
    // the first absent view in this order is the one reported.
    missingId: {
      id = R.id.report_image;
      ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.report_loading_indicator;
      AVLoadingIndicatorView reportLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (reportLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.report_price_label;
      TextView reportPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportPriceLabel == null) {
        break missingId;
      }

      id = R.id.report_title_label;
      TextView reportTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleLabel == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ListReportsBinding((RelativeLayout) rootView, reportImage,
          reportLoadingIndicator, reportPriceLabel, reportTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
