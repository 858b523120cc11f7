/*
 * Binds the outgoing chat bubble layout: a RelativeLayout root holding the bubble, the message
 * text, a status image and a timestamp. inflate creates the views and hands the root to bind. bind
 * looks up each of the four children in turn and either builds the binding or throws, naming the
 * first absent one. The fields are final, so a binding keeps pointing at the views found at bind
 * time.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListChatOutgoingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the incoming layout, the bubble here is a child of the root and is looked up by id like
   * the other views.
   */
  @NonNull
  public final LinearLayout outgoingBubbleLayout;

  @NonNull
  public final TextView outgoingContentTextView;

  @NonNull
  public final ImageView outgoingStatusImageView;

  @NonNull
  public final TextView outgoingTimestampTextview;

  private ListChatOutgoingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout outgoingBubbleLayout, @NonNull TextView outgoingContentTextView,
      @NonNull ImageView outgoingStatusImageView, @NonNull TextView outgoingTimestampTextview) {
    this.rootView = rootView;
    this.outgoingBubbleLayout = outgoingBubbleLayout;
    this.outgoingContentTextView = outgoingContentTextView;
    this.outgoingStatusImageView = outgoingStatusImageView;
    this.outgoingTimestampTextview = outgoingTimestampTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChatOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChatOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; with true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_chat_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChatOutgoingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // Checks go bubble, content, status, timestamp; a break leaves id at the first missing view
      // in that order.
      id = R.id.outgoingBubbleLayout;
      LinearLayout outgoingBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (outgoingBubbleLayout == null) {
        break missingId;
      }

      id = R.id.outgoing_content_textView;
      TextView outgoingContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (outgoingContentTextView == null) {
        break missingId;
      }

      id = R.id.outgoing_status_imageView;
      ImageView outgoingStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (outgoingStatusImageView == null) {
        break missingId;
      }

      id = R.id.outgoing_timestamp_textview;
      TextView outgoingTimestampTextview = ViewBindings.findChildViewById(rootView, id);
      if (outgoingTimestampTextview == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type throws
      // ClassCastException even when every child exists.
      return new ListChatOutgoingBinding((RelativeLayout) rootView, outgoingBubbleLayout,
          outgoingContentTextView, outgoingStatusImageView, outgoingTimestampTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals that the inflated layout lacks a view this binding
    // requires, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
