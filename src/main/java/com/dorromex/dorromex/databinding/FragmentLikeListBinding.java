/*
 * Binds the fragment_like_list layout: a LinearLayout root holding a RecyclerView for the list and
 * a LinearProgressIndicator. inflate builds the view tree, optionally attaches it to a parent, and
 * hands the root to bind. bind looks up both children by id, the RecyclerView first, and either
 * returns a binding holding them or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

public final class FragmentLikeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView likeListRecyclerView;

  @NonNull
  public final LinearProgressIndicator loadingIndicatorView;

  private FragmentLikeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView likeListRecyclerView,
      @NonNull LinearProgressIndicator loadingIndicatorView) {
    this.rootView = rootView;
    this.likeListRecyclerView = likeListRecyclerView;
    this.loadingIndicatorView = loadingIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.likeListRecyclerView;
      RecyclerView likeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (likeListRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorView;
      LinearProgressIndicator loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      return new FragmentLikeListBinding((LinearLayout) rootView, likeListRecyclerView,
          loadingIndicatorView);
    }
    // If both views are missing, only likeListRecyclerView's name appears, because the block exits
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
