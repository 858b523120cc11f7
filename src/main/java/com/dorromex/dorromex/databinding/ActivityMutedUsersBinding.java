/*
 * Binds the muted users layout: a RelativeLayout root holding an app bar, its toolbar, a loading
 * indicator and a RecyclerView. inflate loads the layout and hands the root to bind, which finds
 * the four views by id in that order and throws at the first one it cannot find.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

public final class ActivityMutedUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout blockedUsersAppBarLayout;

  @NonNull
  public final MaterialToolbar blockedUsersToolbar;

  @NonNull
  public final LinearProgressIndicator mutedUsersLoadingIndicator;

  @NonNull
  public final RecyclerView mutedUsersRecyclerView;

  /**
   * Private; bind is the only caller, and passes views it has already confirmed are non-null.
   */
  private ActivityMutedUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout blockedUsersAppBarLayout,
      @NonNull MaterialToolbar blockedUsersToolbar,
      @NonNull LinearProgressIndicator mutedUsersLoadingIndicator,
      @NonNull RecyclerView mutedUsersRecyclerView) {
    this.rootView = rootView;
    this.blockedUsersAppBarLayout = blockedUsersAppBarLayout;
    this.blockedUsersToolbar = blockedUsersToolbar;
    this.mutedUsersLoadingIndicator = mutedUsersLoadingIndicator;
    this.mutedUsersRecyclerView = mutedUsersRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false so the returned view is its own root, and attached to
   * parent afterwards only when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityMutedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_muted_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutedUsersBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with its id if one is missing.
    int id;
    // Order matters only for the error: with both the toolbar and the recycler view missing,
    // blockedUsersToolbar is tried second and breaks first, so the message names it and never the
    // recycler view.
    missingId: {
      id = R.id.blockedUsersAppBarLayout;
      AppBarLayout blockedUsersAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersAppBarLayout == null) {
        break missingId;
      }

      id = R.id.blockedUsersToolbar;
      MaterialToolbar blockedUsersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersToolbar == null) {
        break missingId;
      }

      id = R.id.mutedUsersLoadingIndicator;
      LinearProgressIndicator mutedUsersLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mutedUsersLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.mutedUsersRecyclerView;
      RecyclerView mutedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mutedUsersRecyclerView == null) {
        break missingId;
      }

      // All four views were found; the root cast to RelativeLayout happens only now, so a wrong
      // root type is reported after the lookups, not before.
      return new ActivityMutedUsersBinding((RelativeLayout) rootView, blockedUsersAppBarLayout,
          blockedUsersToolbar, mutedUsersLoadingIndicator, mutedUsersRecyclerView);
    }
    // id holds the id that failed, so the message reads like
    // "com.dorromex.dorromex:id/mutedUsersRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
