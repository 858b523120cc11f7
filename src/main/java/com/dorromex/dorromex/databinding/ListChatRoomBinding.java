/*
 * Binds one chat room row under a RelativeLayout root: room name, last message text, timestamp,
 * unread badge and a LetterImageView thumbnail. inflate produces the root and passes it to bind.
 * bind resolves the five children in field order, then either constructs the binding or throws a
 * NullPointerException naming the first view not found.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;

public final class ListChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatContentTextView;

  @NonNull
  public final TextView chatRoomNameTextView;

  @NonNull
  public final TextView chatRoomTimestampTextView;

  /**
   * Typed as the app's LetterImageView; bind assigns the lookup result to this type, so a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final LetterImageView chatThumbLetterImageView;

  /**
   * A plain TextView; bind only requires it to exist, not to be visible or filled.
   */
  @NonNull
  public final TextView unreadMessagesBadge;

  private ListChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatContentTextView, @NonNull TextView chatRoomNameTextView,
      @NonNull TextView chatRoomTimestampTextView,
      @NonNull LetterImageView chatThumbLetterImageView, @NonNull TextView unreadMessagesBadge) {
    this.rootView = rootView;
    this.chatContentTextView = chatContentTextView;
    this.chatRoomNameTextView = chatRoomNameTextView;
    this.chatRoomTimestampTextView = chatRoomTimestampTextView;
    this.chatThumbLetterImageView = chatThumbLetterImageView;
    this.unreadMessagesBadge = unreadMessagesBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChatRoomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup. If, say, the timestamp view is absent, the break
      // leaves id equal to R.id.chatRoomTimestampTextView, and the thumbnail and badge are not
      // searched.
      id = R.id.chatContentTextView;
      TextView chatContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatContentTextView == null) {
        break missingId;
      }

      id = R.id.chatRoomNameTextView;
      TextView chatRoomNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNameTextView == null) {
        break missingId;
      }

      id = R.id.chatRoomTimestampTextView;
      TextView chatRoomTimestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomTimestampTextView == null) {
        break missingId;
      }

      id = R.id.chatThumbLetterImageView;
      LetterImageView chatThumbLetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatThumbLetterImageView == null) {
        break missingId;
      }

      id = R.id.unreadMessagesBadge;
      TextView unreadMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesBadge == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; the root cast expects a
      // RelativeLayout.
      return new ListChatRoomBinding((RelativeLayout) rootView, chatContentTextView,
          chatRoomNameTextView, chatRoomTimestampTextView, chatThumbLetterImageView,
          unreadMessagesBadge);
    }
    // The message joins the prefix with the full resource name, e.g. "Missing required view with
    // ID: com.dorromex.dorromex:id/unreadMessagesBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
