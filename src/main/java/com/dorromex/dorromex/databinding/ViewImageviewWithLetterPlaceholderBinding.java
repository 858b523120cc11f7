/*
 * Binds the view_imageview_with_letter_placeholder layout, a RelativeLayout root holding a
 * ShapeableImageView and a TextView. inflate builds the tree and calls bind, which looks up both
 * children in order and builds the instance only when both exist. If either is absent, bind throws
 * a NullPointerException naming that id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorromex.dorromex.R;

public final class ViewImageviewWithLetterPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView letterImageView;

  @NonNull
  public final TextView letterTextView;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ViewImageviewWithLetterPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView letterImageView, @NonNull TextView letterTextView) {
    this.rootView = rootView;
    this.letterImageView = letterImageView;
    this.letterTextView = letterTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageviewWithLetterPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageviewWithLetterPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent informs layout params only; adding to it happens below when requested and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_imageview_with_letter_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageviewWithLetterPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out past the return with id left at the failed id; if letterImageView
    // is absent, letterTextView is never looked up.
    missingId: {
      id = R.id.letterImageView;
      ShapeableImageView letterImageView = ViewBindings.findChildViewById(rootView, id);
      if (letterImageView == null) {
        break missingId;
      }

      id = R.id.letterTextView;
      TextView letterTextView = ViewBindings.findChildViewById(rootView, id);
      if (letterTextView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ViewImageviewWithLetterPlaceholderBinding((RelativeLayout) rootView,
          letterImageView, letterTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
