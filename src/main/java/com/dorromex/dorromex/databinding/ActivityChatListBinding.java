/*
 * Wraps the chat list layout, whose root is a RelativeLayout, and exposes its progress indicator,
 * RecyclerView, toolbar, app bar and Placeholder as typed final fields. inflate passes the new
 * root to bind. bind resolves the five ids in turn and builds the binding only when all of them
 * exist; otherwise it throws a NullPointerException with the first missing id's name. The binding
 * holds no state beyond these references.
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
import com.dorromex.dorromex.view.Placeholder;

public final class ActivityChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator chatLoadingIndicator;

  @NonNull
  public final RecyclerView chatRoomsRecyclerView;

  @NonNull
  public final MaterialToolbar chatToolbar;

  @NonNull
  public final AppBarLayout chatsAppBarLayout;

  /**
   * Placeholder is this app's own view class. bind only requires that a view of this type exists
   * under chatsPlaceholder.
   */
  @NonNull
  public final Placeholder chatsPlaceholder;

  private ActivityChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator chatLoadingIndicator,
      @NonNull RecyclerView chatRoomsRecyclerView, @NonNull MaterialToolbar chatToolbar,
      @NonNull AppBarLayout chatsAppBarLayout, @NonNull Placeholder chatsPlaceholder) {
    this.rootView = rootView;
    this.chatLoadingIndicator = chatLoadingIndicator;
    this.chatRoomsRecyclerView = chatRoomsRecyclerView;
    this.chatToolbar = chatToolbar;
    this.chatsAppBarLayout = chatsAppBarLayout;
    this.chatsPlaceholder = chatsPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than parent. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The five lookups run in field order, so the exception always names the earliest missing
    // view.
    missingId: {
      id = R.id.chatLoadingIndicator;
      LinearProgressIndicator chatLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.chatRoomsRecyclerView;
      RecyclerView chatRoomsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomsRecyclerView == null) {
        break missingId;
      }

      // Unlike the other four, this id does not match its field name: the layout must keep
      // chat_toolbar for the field chatToolbar to bind.
      id = R.id.chat_toolbar;
      MaterialToolbar chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }

      id = R.id.chatsAppBarLayout;
      AppBarLayout chatsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.chatsPlaceholder;
      Placeholder chatsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chatsPlaceholder == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all five lookups, so a root of another type passes
      // every check and then throws a ClassCastException here.
      return new ActivityChatListBinding((RelativeLayout) rootView, chatLoadingIndicator,
          chatRoomsRecyclerView, chatToolbar, chatsAppBarLayout, chatsPlaceholder);
    }
    // Reached only through a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
