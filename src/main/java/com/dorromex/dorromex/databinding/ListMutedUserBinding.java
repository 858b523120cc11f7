/*
 * Binds the list_muted_user row, which has a name text view, a profile image view and a
 * MaterialButton labelled by its id as a remove button. Callers reach the views through the public
 * final fields after calling inflate or bind. bind, which both inflate overloads end in, looks up
 * the three children in a fixed order. It constructs the binding only when all are found;
 * otherwise it throws naming the first missing one.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorromex.dorromex.R;

public final class ListMutedUserBinding implements ViewBinding {
  /**
   * The RelativeLayout root of the row, handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mutedUserNameTextView;

  @NonNull
  public final ImageView mutedUserProfileImageView;

  /**
   * A MaterialButton, so the view under mutedUserRemoveButton must be that class or a subclass.
   */
  @NonNull
  public final MaterialButton mutedUserRemoveButton;

  private ListMutedUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mutedUserNameTextView, @NonNull ImageView mutedUserProfileImageView,
      @NonNull MaterialButton mutedUserRemoveButton) {
    this.rootView = rootView;
    this.mutedUserNameTextView = mutedUserNameTextView;
    this.mutedUserProfileImageView = mutedUserProfileImageView;
    this.mutedUserRemoveButton = mutedUserRemoveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMutedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMutedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. It is added below only when attachToParent is
    // true, and that step throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_muted_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMutedUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is name, profile image, then remove button. For example, if only the button is
    // missing, the first two lookups succeed and id holds mutedUserRemoveButton's id at the break.
    missingId: {
      id = R.id.mutedUserNameTextView;
      TextView mutedUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mutedUserNameTextView == null) {
        break missingId;
      }

      id = R.id.mutedUserProfileImageView;
      ImageView mutedUserProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (mutedUserProfileImageView == null) {
        break missingId;
      }

      id = R.id.mutedUserRemoveButton;
      MaterialButton mutedUserRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (mutedUserRemoveButton == null) {
        break missingId;
      }

      return new ListMutedUserBinding((RelativeLayout) rootView, mutedUserNameTextView,
          mutedUserProfileImageView, mutedUserRemoveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the stored int id into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
