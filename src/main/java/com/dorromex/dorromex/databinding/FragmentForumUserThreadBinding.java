/*
 * Binds the fragment_forum_user_thread layout, a RelativeLayout holding a LinearProgressIndicator,
 * a Placeholder and a RecyclerView of threads. inflate delegates to bind, which searches for the
 * three views in that order. The first one not found ends binding with a NullPointerException
 * naming its resource, so a constructed instance always has all three fields set.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.Placeholder;

public final class FragmentForumUserThreadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final RecyclerView threadsRecyclerView;

  private FragmentForumUserThreadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull Placeholder placeholder,
      @NonNull RecyclerView threadsRecyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.placeholder = placeholder;
    this.threadsRecyclerView = threadsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumUserThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumUserThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's own RelativeLayout. Attaching is a separate
    // addView step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forum_user_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumUserThreadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id tracks the current lookup. When the placeholder is absent, for example, the block is left
    // with id equal to R.id.placeholder, and the message reports that name.
    missingId: {
      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.threadsRecyclerView;
      RecyclerView threadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (threadsRecyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentForumUserThreadBinding((RelativeLayout) rootView, loadingIndicator,
          placeholder, threadsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
