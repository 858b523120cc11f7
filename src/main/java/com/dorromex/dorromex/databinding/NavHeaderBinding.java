/*
 * Binds the nav_header layout: a RelativeLayout root with the ImageView nav_header_imageView and
 * the TextView nav_header_title, exposed as navHeaderImageView and navHeaderTitle. The field names
 * drop the underscores of the layout ids. Code therefore refers to the camelCase fields, while the
 * lookups in bind use the snake_case ids.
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

import com.dorromex.dorromex.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navHeaderImageView;

  @NonNull
  public final TextView navHeaderTitle;

  private NavHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navHeaderImageView, @NonNull TextView navHeaderTitle) {
    this.rootView = rootView;
    this.navHeaderImageView = navHeaderImageView;
    this.navHeaderTitle = navHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches by addView when asked. With
   * attachToParent true, parent must not be null.
   */
  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the image first and the title second, and the first one missing ends the block and is
   * named in the exception. A root that is not a RelativeLayout throws ClassCastException only
   * after both lookups succeed.
   */
  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves it holding the id that failed.
      id = R.id.nav_header_imageView;
      ImageView navHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderImageView == null) {
        break missingId;
      }

      id = R.id.nav_header_title;
      TextView navHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderTitle == null) {
        break missingId;
      }

      return new NavHeaderBinding((RelativeLayout) rootView, navHeaderImageView, navHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
