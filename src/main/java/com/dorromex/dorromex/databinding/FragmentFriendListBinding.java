/*
 * Binds the fragment_friend_list layout, a RelativeLayout holding a RecyclerView of friends and a
 * Placeholder. inflate passes the root to bind, which looks up the list and then the placeholder.
 * If either is absent, bind throws a NullPointerException with that view's resource name. Only
 * when both are found is an instance created.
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

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.Placeholder;

public final class FragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listviewFriends;

  @NonNull
  public final Placeholder placeholder;

  private FragmentFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listviewFriends, @NonNull Placeholder placeholder) {
    this.rootView = rootView;
    this.listviewFriends = listviewFriends;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's root view. addView attaches
    // it afterwards only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The list is checked before the placeholder, so a layout lacking both reports
    // listview_friends.
    missingId: {
      id = R.id.listview_friends;
      RecyclerView listviewFriends = ViewBindings.findChildViewById(rootView, id);
      if (listviewFriends == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new FragmentFriendListBinding((RelativeLayout) rootView, listviewFriends, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
