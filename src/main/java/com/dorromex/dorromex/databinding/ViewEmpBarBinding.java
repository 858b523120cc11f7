/*
 * Binds the view_emp_bar layout, a RelativeLayout root holding a labels layout, a CardView and a
 * LinearLayout inside it by name. inflate builds the tree and hands its root to bind, which finds
 * the three descendants in order and constructs the instance only if all exist. A missing one ends
 * bind with a NullPointerException naming the id that failed.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ViewEmpBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout labelsLayout;

  @NonNull
  public final CardView stackedBarViewCard;

  @NonNull
  public final LinearLayout stackedBarViewLayout;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ViewEmpBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout labelsLayout,
      @NonNull CardView stackedBarViewCard, @NonNull LinearLayout stackedBarViewLayout) {
    this.rootView = rootView;
    this.labelsLayout = labelsLayout;
    this.stackedBarViewCard = stackedBarViewCard;
    this.stackedBarViewLayout = stackedBarViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmpBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmpBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build matching layout params; the view is attached below on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_emp_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmpBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block past the return, leaving id at the failed id. For
    // example, with stackedBarView_card absent, labels_layout passes, the second lookup fails, and
    // stackedBarView_layout is never looked up.
    missingId: {
      id = R.id.labels_layout;
      LinearLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.stackedBarView_card;
      // The result is cast to CardView by assignment, so a view with this id but of another class
      // throws ClassCastException instead.
      CardView stackedBarViewCard = ViewBindings.findChildViewById(rootView, id);
      if (stackedBarViewCard == null) {
        break missingId;
      }

      id = R.id.stackedBarView_layout;
      LinearLayout stackedBarViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (stackedBarViewLayout == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewEmpBarBinding((RelativeLayout) rootView, labelsLayout, stackedBarViewCard,
          stackedBarViewLayout);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
