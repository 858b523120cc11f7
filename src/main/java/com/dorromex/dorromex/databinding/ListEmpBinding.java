/*
 * Binds the list_emp layout: a title TextView and an EMPBar under a RelativeLayout root. inflate
 * creates the views and calls bind, which finds the bar, then the title, and returns the binding
 * or throws naming the first missing one.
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
import com.dorromex.dorromex.view.EMPBar;

public final class ListEmpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's EMPBar; bind assigns the lookup to this type, so a different view class
   * under info_emp_bar throws ClassCastException.
   */
  @NonNull
  public final EMPBar infoEmpBar;

  @NonNull
  public final TextView titleTextview;

  private ListEmpBinding(@NonNull RelativeLayout rootView, @NonNull EMPBar infoEmpBar,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.infoEmpBar = infoEmpBar;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root reaches parent only through addView below. With attachToParent false, parent just
    // supplies layout params and may be null.
    View root = inflater.inflate(R.layout.list_emp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmpBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // info_emp_bar is checked first, so when both views are absent the message names it.
      id = R.id.info_emp_bar;
      EMPBar infoEmpBar = ViewBindings.findChildViewById(rootView, id);
      if (infoEmpBar == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new ListEmpBinding((RelativeLayout) rootView, infoEmpBar, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
