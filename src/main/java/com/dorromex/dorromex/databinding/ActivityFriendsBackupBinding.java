/*
 * Holds typed references to the friends backup screen's views from
 * R.layout.activity_friends_backup: an app bar, its toolbar, a RecyclerView list and a linear
 * progress indicator. inflate creates the tree and hands its root to bind. bind finds the four
 * children by ID and passes them, with the root cast to RelativeLayout, to the private
 * constructor.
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

public final class ActivityFriendsBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout chartBackupAppBarLayout;

  @NonNull
  public final MaterialToolbar chartBackupToolbar;

  @NonNull
  public final RecyclerView listviewFriends;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  /**
   * Private; only bind calls it, once all four lookups have returned non-null views.
   */
  private ActivityFriendsBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout chartBackupAppBarLayout, @NonNull MaterialToolbar chartBackupToolbar,
      @NonNull RecyclerView listviewFriends,
      @NonNull LinearProgressIndicator loadingIndicator) {
    this.rootView = rootView;
    this.chartBackupAppBarLayout = chartBackupAppBarLayout;
    this.chartBackupToolbar = chartBackupToolbar;
    this.listviewFriends = listviewFriends;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityFriendsBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.activity_friends_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBackupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id holds the ID that failed; lookups stop at the first missing view, so later
    // ones are never checked.
    missingId: {
      id = R.id.chartBackupAppBarLayout;
      AppBarLayout chartBackupAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartBackupAppBarLayout == null) {
        break missingId;
      }

      id = R.id.chartBackupToolbar;
      MaterialToolbar chartBackupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chartBackupToolbar == null) {
        break missingId;
      }

      id = R.id.listview_friends;
      RecyclerView listviewFriends = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriends == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityFriendsBackupBinding((RelativeLayout) rootView, chartBackupAppBarLayout,
          chartBackupToolbar, listviewFriends, loadingIndicator);
    }
    // For example, an absent progress indicator is named as "<package>:id/loading_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
