/*
 * Binds the toolbar_chat layout, whose root is a Toolbar. inflate builds the tree and calls bind,
 * which collects four required descendants plus the root and passes them to the private
 * constructor. chatToolbar is the root itself, taken by cast instead of by lookup, because the
 * child lookup never matches the view it starts from. A missing descendant ends bind with a
 * NullPointerException naming its id.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;

public final class ToolbarChatBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final LetterImageView chatToolbarImageview;

  @NonNull
  public final LinearLayout chatToolbarLayout;

  @NonNull
  public final TextView chatToolbarSubtitleTextView;

  @NonNull
  public final TextView chatToolbarTitleTextView;

  private ToolbarChatBinding(@NonNull Toolbar rootView, @NonNull Toolbar chatToolbar,
      @NonNull LetterImageView chatToolbarImageview, @NonNull LinearLayout chatToolbarLayout,
      @NonNull TextView chatToolbarSubtitleTextView,
      @NonNull TextView chatToolbarTitleTextView) {
    this.rootView = rootView;
    this.chatToolbar = chatToolbar;
    this.chatToolbarImageview = chatToolbarImageview;
    this.chatToolbarLayout = chatToolbarLayout;
    this.chatToolbarSubtitleTextView = chatToolbarSubtitleTextView;
    this.chatToolbarTitleTextView = chatToolbarTitleTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only so the inflater can build matching layout params; the view is attached
    // below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a Toolbar throws ClassCastException before
      // any missing child is checked.
      Toolbar chatToolbar = (Toolbar) rootView;

      id = R.id.chatToolbarImageview;
      // The result is assigned straight to the declared widget type, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-id error.
      LetterImageView chatToolbarImageview = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbarImageview == null) {
        break missingId;
      }

      id = R.id.chatToolbarLayout;
      LinearLayout chatToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbarLayout == null) {
        break missingId;
      }

      id = R.id.chatToolbarSubtitleTextView;
      TextView chatToolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.chatToolbarTitleTextView;
      TextView chatToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbarTitleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the getRoot value and once as chatToolbar.
      return new ToolbarChatBinding((Toolbar) rootView, chatToolbar, chatToolbarImageview,
          chatToolbarLayout, chatToolbarSubtitleTextView, chatToolbarTitleTextView);
    }
    // Reached only through a break, when id holds the first of the four descendant ids that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
