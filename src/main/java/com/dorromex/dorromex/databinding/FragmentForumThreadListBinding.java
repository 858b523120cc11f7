/*
 * Binds the fragment_forum_thread_list layout, a RelativeLayout holding a progress indicator, a
 * floating button, a Placeholder, a SwipeRefreshLayout and a RecyclerView of threads. Both inflate
 * overloads reach bind, which looks up the five views in field order. A missing view makes bind
 * throw a NullPointerException naming that view's resource. The constructor runs only after all
 * five are found, so every public field is non-null.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.Placeholder;

public final class FragmentForumThreadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final FloatingActionButton newPostFloatingButton;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView threadsRecyclerView;

  private FragmentForumThreadListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull FloatingActionButton newPostFloatingButton, @NonNull Placeholder placeholder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView threadsRecyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.newPostFloatingButton = newPostFloatingButton;
    this.placeholder = placeholder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.threadsRecyclerView = threadsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout root instead of the parent. The parent, if given,
    // only shapes the layout params until addView attaches it, and addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_forum_thread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumThreadListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.newPostFloatingButton;
      FloatingActionButton newPostFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostFloatingButton == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The RecyclerView is looked up separately, so a layout in which the list sits inside the
      // refresh layout still resolves as long as both IDs exist below the root.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.threadsRecyclerView;
      RecyclerView threadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (threadsRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a wrong root type fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentForumThreadListBinding((RelativeLayout) rootView, loadingIndicator,
          newPostFloatingButton, placeholder, swipeRefreshLayout, threadsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
