/*
 * Wraps the skeleton_list_astrologer layout and keeps only its LinearLayout root. No children are
 * looked up, so bind does nothing beyond a null check and a cast.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorromex.dorromex.R;

public final class SkeletonListAstrologerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonListAstrologerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListAstrologerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params and attaches by addView only when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static SkeletonListAstrologerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_list_astrologer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casting null succeeds, so without the explicit check a binding with a null root would be
   * returned. A root that is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  public static SkeletonListAstrologerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonListAstrologerBinding((LinearLayout) rootView);
  }
}
