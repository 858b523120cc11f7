/*
 * Binds a poll layout inflated from R.layout.view_poll: a RelativeLayout root holding a
 * RecyclerView and a LinearLayout with a positive and a negative TextView. Callers use one of the
 * two inflate overloads, which create the view tree and pass it to bind, or call bind on a tree
 * they already hold. bind resolves every required child by id before building the object, so an
 * instance never holds a null view; the first id that cannot be found ends the call with an
 * exception.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

/**
 * Holds fixed references to the root and its four children, set once in the private constructor
 * and reachable only through the public fields and getRoot.
 */
public final class ViewPollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final TextView positiveButton;

  private ViewPollBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull TextView negativeButton, @NonNull RecyclerView pollRecyclerView,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.negativeButton = negativeButton;
    this.pollRecyclerView = pollRecyclerView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the tree is left detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below, so the return
    // value is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_poll, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the error.
    int id;
    // Each lookup sets id first, so a break jumps to the error code below with that id still in
    // place; a successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.poll_recycler_view;
      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollRecyclerView == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewPollBinding((RelativeLayout) rootView, buttonLayout, negativeButton,
          pollRecyclerView, positiveButton);
    }
    // getResourceName gives the full "package:type/entry" form of the id. If both negative_button
    // and positive_button were absent, the message names negative_button because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
