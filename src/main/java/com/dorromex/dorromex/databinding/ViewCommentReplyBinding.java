/*
 * Binds the view_comment_reply layout, a LinearLayout root holding two text views and a dismiss
 * ImageButton. inflate builds the tree and calls bind, which checks the three children in field
 * order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ViewCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentSynastryTextView;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final TextView nameTextView;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ViewCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentSynastryTextView, @NonNull ImageButton dismissButton,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.contentSynastryTextView = contentSynastryTextView;
    this.dismissButton = dismissButton;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return; for example, if only
    // name_textView is absent, the first two lookups pass and the message names name_textView.
    missingId: {
      id = R.id.contentSynastryTextView;
      TextView contentSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentSynastryTextView == null) {
        break missingId;
      }

      // Resource ids here mix underscore and camel-case naming, while the fields are all camel
      // case; renaming an id in the layout means changing its R.id reference here too.
      id = R.id.dismiss_button;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewCommentReplyBinding((LinearLayout) rootView, contentSynastryTextView,
          dismissButton, nameTextView);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
