/*
 * Binds the list_like_item row, which pairs a LetterImageView for a user picture with a username
 * text view. Both inflate overloads funnel into bind, which checks the two children in order and
 * builds the instance only when both exist. Otherwise it throws with the name of the missing id.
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

public final class ListLikeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LetterImageView userImageview;

  @NonNull
  public final TextView usernameTextview;

  private ListLikeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LetterImageView userImageview, @NonNull TextView usernameTextview) {
    this.rootView = rootView;
    this.userImageview = userImageview;
    this.usernameTextview = usernameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a container. Layout parameters of the root are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent adds it explicitly, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.list_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLikeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // user_imageview is looked up first. When both children are missing, the exception names
    // user_imageview, never username_textview.
    missingId: {
      id = R.id.user_imageview;
      LetterImageView userImageview = ViewBindings.findChildViewById(rootView, id);
      if (userImageview == null) {
        break missingId;
      }

      id = R.id.username_textview;
      TextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // This cast is the check that the root is a RelativeLayout.
      return new ListLikeItemBinding((RelativeLayout) rootView, userImageview, usernameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
