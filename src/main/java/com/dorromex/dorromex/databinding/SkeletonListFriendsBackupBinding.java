/*
 * Binds the skeleton_list_friends_backup layout, a RelativeLayout root with four children stored
 * as plain Views: birth_textview, download_button, name_textview and profileImageView. Because the
 * fields are typed View, bind checks only that each id exists, not what kind of view it is. The
 * inflate overloads follow the same inflate-then-bind path as the other bindings in this package.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class SkeletonListFriendsBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so a caller that needs methods of a narrower view class must cast this field
   * itself.
   */
  @NonNull
  public final View birthTextview;

  @NonNull
  public final View downloadButton;

  @NonNull
  public final View nameTextview;

  @NonNull
  public final View profileImageView;

  private SkeletonListFriendsBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull View birthTextview, @NonNull View downloadButton, @NonNull View nameTextview,
      @NonNull View profileImageView) {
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
  public static SkeletonListFriendsBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Attaching happens only through addView, so
   * attachToParent true with a null parent fails there.
   */
  @NonNull
  public static SkeletonListFriendsBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_list_friends_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run birth_textview, download_button, name_textview, then profileImageView, and the
   * first one absent ends the block and is reported.
   */
  @NonNull
  public static SkeletonListFriendsBackupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before the search, so after a break it names the missing child.
      id = R.id.birth_textview;
      View birthTextview = ViewBindings.findChildViewById(rootView, id);
      if (birthTextview == null) {
        break missingId;
      }

      id = R.id.download_button;
      View downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.name_textview;
      View nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      View profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast is the only type check in this method.
      return new SkeletonListFriendsBackupBinding((RelativeLayout) rootView, birthTextview,
          downloadButton, nameTextview, profileImageView);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
