/*
 * Binds the fragment_forum_main layout: an app bar, a content RelativeLayout, a ForumToolbar and
 * an included placeholder layout under a RelativeLayout root. bind resolves the four IDs in that
 * order and stops at the first missing one with a NullPointerException carrying its resource name.
 * The placeholder is held as a nested PlaceholderLayoutBinding rather than a plain view, so
 * callers reach its children through that object.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.ForumToolbar;

public final class FragmentForumMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout forumAppBarLayout;

  @NonNull
  public final RelativeLayout forumContentLayout;

  @NonNull
  public final ForumToolbar forumToolbar;

  /**
   * This field is a binding of the included layout, not a view; its root is the view found under
   * R.id.placeholder.
   */
  @NonNull
  public final PlaceholderLayoutBinding placeholder;

  private FragmentForumMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout forumAppBarLayout, @NonNull RelativeLayout forumContentLayout,
      @NonNull ForumToolbar forumToolbar, @NonNull PlaceholderLayoutBinding placeholder) {
    this.rootView = rootView;
    this.forumAppBarLayout = forumAppBarLayout;
    this.forumContentLayout = forumContentLayout;
    this.forumToolbar = forumToolbar;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root itself; addView attaches
    // it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_forum_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.forumAppBarLayout;
      AppBarLayout forumAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumAppBarLayout == null) {
        break missingId;
      }

      id = R.id.forumContentLayout;
      RelativeLayout forumContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumContentLayout == null) {
        break missingId;
      }

      id = R.id.forumToolbar;
      ForumToolbar forumToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forumToolbar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // Found as a plain View because it is only the root of the included layout, which is handed
      // to PlaceholderLayoutBinding.bind next.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderLayoutBinding placeholderBinding = PlaceholderLayoutBinding.bind(placeholder);

      return new FragmentForumMainBinding((RelativeLayout) rootView, forumAppBarLayout,
          forumContentLayout, forumToolbar, placeholderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
