/*
 * Binds the fragment_forum_search_thread_list layout, a RelativeLayout holding a Placeholder, a
 * LinearProgressIndicator and a RecyclerView of threads. inflate hands the inflated root to bind,
 * which resolves the three views in that order. The first absent view ends binding with a
 * NullPointerException carrying its resource name. An instance therefore exists only when every
 * field refers to a found view.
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

public final class FragmentForumSearchThreadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Placeholder forumSearchPlaceholder;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final RecyclerView threadsRecyclerView;

  private FragmentForumSearchThreadListBinding(@NonNull RelativeLayout rootView,
      @NonNull Placeholder forumSearchPlaceholder,
      @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull RecyclerView threadsRecyclerView) {
    this.rootView = rootView;
    this.forumSearchPlaceholder = forumSearchPlaceholder;
    this.loadingIndicator = loadingIndicator;
    this.threadsRecyclerView = threadsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumSearchThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumSearchThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's RelativeLayout root, which bind
    // casts. Attaching is done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_forum_search_thread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumSearchThreadListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each step writes id before searching, so the label's exit leaves id naming the view that
    // failed. If only the progress indicator is absent, for example, the message reports
    // loading_indicator.
    missingId: {
      id = R.id.forumSearchPlaceholder;
      Placeholder forumSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (forumSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.threadsRecyclerView;
      RecyclerView threadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (threadsRecyclerView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, or the cast throws ClassCastException.
      return new FragmentForumSearchThreadListBinding((RelativeLayout) rootView,
          forumSearchPlaceholder, loadingIndicator, threadsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
