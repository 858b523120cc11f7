/*
 * Wraps the chat room layout, whose root is a RelativeLayout, and exposes its app bar, loading
 * indicator, RecyclerView, the edit layout with its SocialAutoCompleteTextView and send
 * ImageButton, and the app's ChatToolbar as typed final fields. Both inflate overloads reach bind.
 * bind resolves the seven ids in order and only then calls the private constructor; the first id
 * not found ends bind with a NullPointerException naming it.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.ChatToolbar;

public final class ActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout chatAppBarLayout;

  @NonNull
  public final LinearProgressIndicator chatLoadingIndicator;

  /**
   * The edit layout, text field and send button are each found by id under rootView, so bind does
   * not check that the field and button sit inside this layout.
   */
  @NonNull
  public final RelativeLayout chatRoomEditLayout;

  /**
   * Typed as the library's SocialAutoCompleteTextView, so a plain text field under this id would
   * fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final SocialAutoCompleteTextView chatRoomEditText;

  @NonNull
  public final RecyclerView chatRoomRecyclerView;

  @NonNull
  public final ImageButton chatRoomSendButton;

  /**
   * ChatToolbar is this app's own view class. Its id here is chatToolbar, whereas the chat list
   * binding uses chat_toolbar for a field of the same name.
   */
  @NonNull
  public final ChatToolbar chatToolbar;

  private ActivityChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout chatAppBarLayout,
      @NonNull LinearProgressIndicator chatLoadingIndicator,
      @NonNull RelativeLayout chatRoomEditLayout,
      @NonNull SocialAutoCompleteTextView chatRoomEditText,
      @NonNull RecyclerView chatRoomRecyclerView, @NonNull ImageButton chatRoomSendButton,
      @NonNull ChatToolbar chatToolbar) {
    this.rootView = rootView;
    this.chatAppBarLayout = chatAppBarLayout;
    this.chatLoadingIndicator = chatLoadingIndicator;
    this.chatRoomEditLayout = chatRoomEditLayout;
    this.chatRoomEditText = chatRoomEditText;
    this.chatRoomRecyclerView = chatRoomRecyclerView;
    this.chatRoomSendButton = chatRoomSendButton;
    this.chatToolbar = chatToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not parent. That root is what
    // bind must search and cast.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order matches the constructor's parameter order; the order only matters in
    // deciding which missing id the exception reports.
    missingId: {
      id = R.id.chatAppBarLayout;
      AppBarLayout chatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatAppBarLayout == null) {
        break missingId;
      }

      id = R.id.chatLoadingIndicator;
      LinearProgressIndicator chatLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.chatRoomEditLayout;
      RelativeLayout chatRoomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEditLayout == null) {
        break missingId;
      }

      id = R.id.chatRoomEditText;
      SocialAutoCompleteTextView chatRoomEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEditText == null) {
        break missingId;
      }

      id = R.id.chatRoomRecyclerView;
      RecyclerView chatRoomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecyclerView == null) {
        break missingId;
      }

      id = R.id.chatRoomSendButton;
      ImageButton chatRoomSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSendButton == null) {
        break missingId;
      }

      // This is the last of the seven lookups; passing it means every required view exists.
      id = R.id.chatToolbar;
      ChatToolbar chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws a ClassCastException after
      // all lookups have succeeded.
      return new ActivityChatRoomBinding((RelativeLayout) rootView, chatAppBarLayout,
          chatLoadingIndicator, chatRoomEditLayout, chatRoomEditText, chatRoomRecyclerView,
          chatRoomSendButton, chatToolbar);
    }
    // Reached only through a break; id still holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
