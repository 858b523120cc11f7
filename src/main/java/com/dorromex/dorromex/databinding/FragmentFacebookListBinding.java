/*
 * Binds the fragment_facebook_list layout, a RelativeLayout holding a RecyclerView for the friend
 * list and a Placeholder view. inflate delegates to bind, which checks both children in order and
 * throws a NullPointerException naming the first one it cannot find. Only a fully resolved pair of
 * views is ever wrapped in an instance.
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

public final class FragmentFacebookListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listviewFacebookFriends;

  @NonNull
  public final Placeholder placeholder;

  private FragmentFacebookListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listviewFacebookFriends, @NonNull Placeholder placeholder) {
    this.rootView = rootView;
    this.listviewFacebookFriends = listviewFacebookFriends;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own RelativeLayout, which
    // bind casts. Attaching happens afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_facebook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.listview_facebook_friends;
      RecyclerView listviewFacebookFriends = ViewBindings.findChildViewById(rootView, id);
      if (listviewFacebookFriends == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown after both lookups succeed.
      return new FragmentFacebookListBinding((RelativeLayout) rootView, listviewFacebookFriends,
          placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
