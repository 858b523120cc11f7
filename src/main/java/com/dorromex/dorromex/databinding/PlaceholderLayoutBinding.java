/*
 * Binds the placeholder_layout layout, a ConstraintLayout root with two Guidelines, a
 * MaterialButton, an ImageView and a TextView. Bind resolves these five children in a fixed order
 * and builds the binding only when all of them exist. Both inflate overloads reuse bind, so
 * inflating the layout and binding an existing view go through the same checks.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorromex.dorromex.R;

public final class PlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are bound and checked like the visible views, so removing either guideline id
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Held as MaterialButton, so the view under placeholder_button must be that class or a subclass,
   * or bind raises ClassCastException.
   */
  @NonNull
  public final MaterialButton placeholderButton;

  @NonNull
  public final ImageView placeholderImageView;

  @NonNull
  public final TextView placeholderTextView;

  private PlaceholderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull MaterialButton placeholderButton, @NonNull ImageView placeholderImageView,
      @NonNull TextView placeholderTextView) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.placeholderButton = placeholderButton;
    this.placeholderImageView = placeholderImageView;
    this.placeholderTextView = placeholderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. The root is attached by addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static PlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of the checks: guideline2, guideline3, placeholder_button, placeholder_imageView,
   * placeholder_textView. If only placeholder_button and placeholder_textView are missing, the
   * third lookup breaks and placeholder_button is named.
   */
  @NonNull
  public static PlaceholderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup, so it names the failing view when the block is
      // left.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.placeholder_button;
      MaterialButton placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholder_imageView;
      ImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.placeholder_textView;
      TextView placeholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of the wrong type surfaces as
      // ClassCastException only when every child is present.
      return new PlaceholderLayoutBinding((ConstraintLayout) rootView, guideline2, guideline3,
          placeholderButton, placeholderImageView, placeholderTextView);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
