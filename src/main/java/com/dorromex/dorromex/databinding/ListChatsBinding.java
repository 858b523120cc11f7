/*
 * Binds a chat list row built on a ConstraintLayout: name, content, time and unread text views, a
 * profile image and a Guideline. inflate turns the list_chats layout into views and hands the root
 * to bind. bind resolves the six children in alphabetical id order, then returns the binding or
 * throws naming the first one absent.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextview;

  /**
   * The Guideline is a layout helper but is bound like any other view, so it must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ImageView profileImageview;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final TextView unreadTextview;

  private ListChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextview, @NonNull Guideline guideline,
      @NonNull TextView nameTextview, @NonNull ImageView profileImageview,
      @NonNull TextView timeTextview, @NonNull TextView unreadTextview) {
    this.rootView = rootView;
    this.contentTextview = contentTextview;
    this.guideline = guideline;
    this.nameTextview = nameTextview;
    this.profileImageview = profileImageview;
    this.timeTextview = timeTextview;
    this.unreadTextview = unreadTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the code attaches with addView instead, so a
    // true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.list_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChatsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // The order of lookups decides the reported id: if both content_textview and time_textview
      // are missing, only content_textview appears in the message.
      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      ImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = R.id.unread_textview;
      TextView unreadTextview = ViewBindings.findChildViewById(rootView, id);
      if (unreadTextview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type throws
      // ClassCastException only after all lookups pass.
      return new ListChatsBinding((ConstraintLayout) rootView, contentTextview, guideline,
          nameTextview, profileImageview, timeTextview, unreadTextview);
    }
    // The name is resolved against the root's own resources, giving the id's name rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
