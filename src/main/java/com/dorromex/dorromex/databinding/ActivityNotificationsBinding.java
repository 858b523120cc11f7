/*
 * Binds the notifications layout. inflate loads it, and bind finds six child views by id before
 * building the object with them: a loading indicator, app bar, toolbar, placeholder, recycler view
 * and swipe refresh layout. A lookup that returns nothing stops bind and throws with that view's
 * resource name, so the fields are never null.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.Placeholder;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final AppBarLayout notificationsAppBarLayout;

  @NonNull
  public final MaterialToolbar notificationsToolbar;

  /**
   * Placeholder is a view type from the app's own view package; bind requires the view with id
   * placeholder to be of that type.
   */
  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The swipe refresh layout and the recycler view are separate fields; bind finds each by its own
   * id anywhere below the root, whatever their nesting.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull AppBarLayout notificationsAppBarLayout,
      @NonNull MaterialToolbar notificationsToolbar, @NonNull Placeholder placeholder,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.notificationsAppBarLayout = notificationsAppBarLayout;
    this.notificationsToolbar = notificationsToolbar;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the root itself comes back for bind to search, then adds it to parent
   * when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with its id if one is missing.
    int id;
    // loading_indicator is the same id name the login layout uses; here it is searched only under
    // this layout's root, so it finds this screen's indicator.
    missingId: {
      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.notificationsAppBarLayout;
      AppBarLayout notificationsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.notificationsToolbar;
      MaterialToolbar notificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsToolbar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // If the view under id placeholder is not a Placeholder, this assignment throws
      // ClassCastException instead of yielding null, so the missing-view message is not reached.
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is cast to RelativeLayout here.
      return new ActivityNotificationsBinding((RelativeLayout) rootView, loadingIndicator,
          notificationsAppBarLayout, notificationsToolbar, placeholder, recyclerView,
          swipeRefreshLayout);
    }
    // id still holds the id that failed, so the message names it, for example
    // "com.dorromex.dorromex:id/swipeRefreshLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
