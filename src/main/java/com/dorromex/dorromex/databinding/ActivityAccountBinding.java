/*
 * Wraps the activity_account layout so code can reach its views without looking them up by hand.
 * inflate builds the view tree and passes its root to bind, which finds the two required children
 * by id and hands them, with the root, to the private constructor. Because bind is the only path
 * to that constructor, every field points at a view found under the same root, and none of them is
 * null.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout accountPreferenceLayout;

  @NonNull
  public final SmoothProgressBar loadingIndicator;

  private ActivityAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout accountPreferenceLayout,
      @NonNull SmoothProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.accountPreferenceLayout = accountPreferenceLayout;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it only supplies layout parameters for
    // the root. Attaching happens on the next line instead, so passing attachToParent as true with
    // a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup. A break out of this block therefore leaves the
    // first missing view's id behind for the error message below.
    missingId: {
      id = R.id.account_preference_layout;
      FrameLayout accountPreferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      SmoothProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new ActivityAccountBinding((RelativeLayout) rootView, accountPreferenceLayout,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
