/*
 * Holds references to the four child views of the list_friends_backup layout: a name text, a birth
 * text, a picture and a download button. Callers get an instance from one of the two inflate
 * methods, or from bind on a view tree that is already inflated. Every path ends in bind, which
 * looks up and checks each required child before the private constructor runs. The fields are
 * final, so an instance always points into the one view tree it was built from.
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

public final class ListFriendsBackupBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the incoming view to RelativeLayout, so a
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthTextview;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ImageView profileImageView;

  private ListFriendsBackupBinding(@NonNull RelativeLayout rootView, @NonNull TextView birthTextview,
      @NonNull MaterialButton downloadButton, @NonNull TextView nameTextview,
      @NonNull ImageView profileImageView) {
    this.rootView = rootView;
    this.birthTextview = birthTextview;
    this.downloadButton = downloadButton;
    this.nameTextview = nameTextview;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFriendsBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFriendsBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still shapes the root's layout parameters, but the inflater never attaches the
    // view; attaching is done below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_friends_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFriendsBackupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block finishes only through the return once all four children are found. Any null lookup
    // breaks out with id still set to that child's id.
    missingId: {
      id = R.id.birth_textview;
      TextView birthTextview = ViewBindings.findChildViewById(rootView, id);
      if (birthTextview == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      return new ListFriendsBackupBinding((RelativeLayout) rootView, birthTextview, downloadButton,
          nameTextview, profileImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, not the int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
