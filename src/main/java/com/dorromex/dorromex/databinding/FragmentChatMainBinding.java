/*
 * Binds the chat main fragment layout: a RelativeLayout root holding a tab layout, a toolbar, an
 * app bar, a view pager and an included placeholder layout. inflate inflates
 * R.layout.fragment_chat_main and passes the root to bind, which checks each id in turn and throws
 * a NullPointerException naming the first one it cannot find. The placeholder is not exposed as a
 * plain view but as a nested PlaceholderLayoutBinding, built from the view found at
 * R.id.placeholder.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorromex.dorromex.R;

public final class FragmentChatMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout chatTab;

  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final AppBarLayout forumAppBarLayout;

  /**
   * Holds a PlaceholderLayoutBinding rather than the view itself, unlike the placeholder field of
   * FragmentExploreProfileBinding, which is a Placeholder view.
   */
  @NonNull
  public final PlaceholderLayoutBinding placeholder;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentChatMainBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout chatTab,
      @NonNull Toolbar chatToolbar, @NonNull AppBarLayout forumAppBarLayout,
      @NonNull PlaceholderLayoutBinding placeholder, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.chatTab = chatTab;
    this.chatToolbar = chatToolbar;
    this.forumAppBarLayout = forumAppBarLayout;
    this.placeholder = placeholder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind sees the layout's own root; the root is added to parent
   * afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMainBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_tab;
      TabLayout chatTab = ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.chat_toolbar;
      Toolbar chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }

      id = R.id.forum_app_bar_layout;
      AppBarLayout forumAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumAppBarLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // Found as a plain View and null-checked here, so a missing include is reported under
      // R.id.placeholder before the nested bind is tried.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The nested bind runs before the view_pager lookup, so a failure inside the placeholder
      // layout comes out of this call, as whatever exception it throws, before a missing
      // view_pager would be reported.
      PlaceholderLayoutBinding binding_placeholder = PlaceholderLayoutBinding.bind(placeholder);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Needs a RelativeLayout root for the cast; the nested binding is stored in place of the
      // placeholder view.
      return new FragmentChatMainBinding((RelativeLayout) rootView, chatTab, chatToolbar,
          forumAppBarLayout, binding_placeholder, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
