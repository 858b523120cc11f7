/*
 * Binds each list_chart_selection row: inflate builds the tree and passes its root to bind. bind
 * finds the LetterImageView and the TextView by id and returns a binding with the RelativeLayout
 * root, or throws NullPointerException naming the first one not found.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;

public final class ListChartSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A project view class; the lookup needs a view at this id whose class is LetterImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LetterImageView chartLetterImageView;

  @NonNull
  public final TextView chartNameTextView;

  private ListChartSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LetterImageView chartLetterImageView, @NonNull TextView chartNameTextView) {
    this.rootView = rootView;
    this.chartLetterImageView = chartLetterImageView;
    this.chartNameTextView = chartNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChartSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChartSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the row itself for bind; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_chart_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChartSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before chartNameTextView, so if both are absent only this id is reported.
      id = R.id.chartLetterImageView;
      LetterImageView chartLetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (chartLetterImageView == null) {
        break missingId;
      }

      id = R.id.chartNameTextView;
      TextView chartNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartNameTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ListChartSelectionBinding((RelativeLayout) rootView, chartLetterImageView,
          chartNameTextView);
    }
    // Reached only after a null lookup; id names that view, e.g.
    // "com.dorromex.dorromex:id/chartNameTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
