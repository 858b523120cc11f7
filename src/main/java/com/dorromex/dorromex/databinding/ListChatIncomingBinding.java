/*
 * Binds the incoming chat bubble layout so callers get typed, non-null view references instead of
 * repeated lookups. Both inflate overloads end in bind. bind resolves the content and timestamp
 * text views and builds the binding, or throws naming the first one absent. The bubble layout is
 * the root view itself.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListChatIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so this field and
   * getRoot() return one layout.
   */
  @NonNull
  public final LinearLayout incomingBubbleLayout;

  @NonNull
  public final TextView incomingContentTextView;

  @NonNull
  public final TextView incomingTimestampTextview;

  private ListChatIncomingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout incomingBubbleLayout, @NonNull TextView incomingContentTextView,
      @NonNull TextView incomingTimestampTextview) {
    this.rootView = rootView;
    this.incomingBubbleLayout = incomingBubbleLayout;
    this.incomingContentTextView = incomingContentTextView;
    this.incomingTimestampTextview = incomingTimestampTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChatIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChatIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does that. So parent here only supplies
    // layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_chat_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChatIncomingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // The bubble is the root, so it is taken by cast instead of a child lookup; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout incomingBubbleLayout = (LinearLayout) rootView;

      // Lookups run content first, then timestamp, so when both are missing the content text
      // view's id is the one reported.
      id = R.id.incoming_content_textView;
      TextView incomingContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (incomingContentTextView == null) {
        break missingId;
      }

      id = R.id.incoming_timestamp_textview;
      TextView incomingTimestampTextview = ViewBindings.findChildViewById(rootView, id);
      if (incomingTimestampTextview == null) {
        break missingId;
      }

      return new ListChatIncomingBinding((LinearLayout) rootView, incomingBubbleLayout,
          incomingContentTextView, incomingTimestampTextview);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
