/*
 * Collects the views of the list_explore_title layout under a RelativeLayout root: a name text
 * view, image and text view pairs for sun, moon and ascendant, and a chat floating action button.
 * inflate creates the tree and passes it to bind, which looks up all eight children in a fixed
 * order and constructs the binding only when none is missing. The constructor is private, so bind
 * is the only way in, and every public field is non-null and fixed for the life of the binding.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorromex.dorromex.R;

public final class ListExploreTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ascendantImageview;

  @NonNull
  public final TextView ascendantTextview;

  @NonNull
  public final FloatingActionButton chatFloatingButton;

  @NonNull
  public final ImageView moonImageview;

  @NonNull
  public final TextView moonTextview;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ImageView sunImageview;

  @NonNull
  public final TextView sunTextview;

  private ListExploreTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ascendantImageview, @NonNull TextView ascendantTextview,
      @NonNull FloatingActionButton chatFloatingButton, @NonNull ImageView moonImageview,
      @NonNull TextView moonTextview, @NonNull TextView nameTextview,
      @NonNull ImageView sunImageview, @NonNull TextView sunTextview) {
    this.rootView = rootView;
    this.ascendantImageview = ascendantImageview;
    this.ascendantTextview = ascendantTextview;
    this.chatFloatingButton = chatFloatingButton;
    this.moonImageview = moonImageview;
    this.moonTextview = moonTextview;
    this.nameTextview = nameTextview;
    this.sunImageview = sunImageview;
    this.sunTextview = sunTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExploreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExploreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever the caller passed, so the inflater only uses parent for
    // layout parameters; the explicit addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_explore_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExploreTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups stop at the first failure. If moon_textview and sun_imageview are both absent,
    // id is left at moon_textview and the later views are never searched.
    missingId: {
      id = R.id.ascendant_imageview;
      ImageView ascendantImageview = ViewBindings.findChildViewById(rootView, id);
      if (ascendantImageview == null) {
        break missingId;
      }

      id = R.id.ascendant_textview;
      TextView ascendantTextview = ViewBindings.findChildViewById(rootView, id);
      if (ascendantTextview == null) {
        break missingId;
      }

      id = R.id.chatFloatingButton;
      // The declared variable type fixes the class expected; a view with this id that is not a
      // FloatingActionButton fails with ClassCastException rather than the missing-view error.
      FloatingActionButton chatFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatingButton == null) {
        break missingId;
      }

      id = R.id.moon_imageview;
      ImageView moonImageview = ViewBindings.findChildViewById(rootView, id);
      if (moonImageview == null) {
        break missingId;
      }

      id = R.id.moon_textview;
      TextView moonTextview = ViewBindings.findChildViewById(rootView, id);
      if (moonTextview == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.sun_imageview;
      ImageView sunImageview = ViewBindings.findChildViewById(rootView, id);
      if (sunImageview == null) {
        break missingId;
      }

      id = R.id.sun_textview;
      TextView sunTextview = ViewBindings.findChildViewById(rootView, id);
      if (sunTextview == null) {
        break missingId;
      }

      return new ListExploreTitleBinding((RelativeLayout) rootView, ascendantImageview,
          ascendantTextview, chatFloatingButton, moonImageview, moonTextview, nameTextview,
          sunImageview, sunTextview);
    }
    // Only the first missing id reaches the message, so a layout missing several views reveals
    // them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
