/*
 * Wraps the activity_chat_main layout: a tab bar, an app bar, a view pager and an included
 * placeholder layout. bind finds each view by id under the root. For the placeholder it also
 * builds a nested PlaceholderLayoutBinding from the found view, so callers reach that sub-layout's
 * views through the placeholder field. A missing view stops bind with an exception that names it.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorromex.dorromex.R;

public final class ActivityChatMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout chatTab;

  @NonNull
  public final AppBarLayout forumAppBarLayout;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. Its root is the view
   * found under the id placeholder.
   */
  @NonNull
  public final PlaceholderLayoutBinding placeholder;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChatMainBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout chatTab,
      @NonNull AppBarLayout forumAppBarLayout, @NonNull PlaceholderLayoutBinding placeholder,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.chatTab = chatTab;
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
  public static ActivityChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only provides layout parameters; the view is added on the next
    // line when asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_tab;
      TabLayout chatTab = ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.forum_app_bar_layout;
      AppBarLayout forumAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumAppBarLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // The lookup is typed as a plain View because it only has to exist; its children are handled
      // by the nested binding on the following line.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The nested bind runs before view_pager is looked up. If it throws, that exception escapes
      // before view_pager is ever checked.
      PlaceholderLayoutBinding placeholderBinding = PlaceholderLayoutBinding.bind(placeholder);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityChatMainBinding((RelativeLayout) rootView, chatTab, forumAppBarLayout,
          placeholderBinding, viewPager);
    }
    // id still holds whichever of chat_tab, forum_app_bar_layout, placeholder or view_pager failed
    // first, and that is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
