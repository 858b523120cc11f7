/*
 * Binds the list_about_karma layout, a LinearLayout root with two TextViews, to typed fields. An
 * inflate overload inflates the layout and passes its root to bind. bind finds
 * commentsKarmaTextView and then postsKarmaTextView, and builds the instance only when both exist.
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

public final class ListAboutKarmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentsKarmaTextView;

  @NonNull
  public final TextView postsKarmaTextView;

  private ListAboutKarmaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentsKarmaTextView, @NonNull TextView postsKarmaTextView) {
    this.rootView = rootView;
    this.commentsKarmaTextView = commentsKarmaTextView;
    this.postsKarmaTextView = postsKarmaTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAboutKarmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAboutKarmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters without attaching. The addView below attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_about_karma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAboutKarmaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. If both views are missing, the message names
    // commentsKarmaTextView, the first one checked. If only postsKarmaTextView is missing, the
    // message names that one.
    missingId: {
      id = R.id.commentsKarmaTextView;
      TextView commentsKarmaTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsKarmaTextView == null) {
        break missingId;
      }

      id = R.id.postsKarmaTextView;
      TextView postsKarmaTextView = ViewBindings.findChildViewById(rootView, id);
      if (postsKarmaTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another class fails here with a
      // ClassCastException.
      return new ListAboutKarmaBinding((LinearLayout) rootView, commentsKarmaTextView,
          postsKarmaTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
