/*
 * Binds the aspects layout: a RelativeLayout root holding a Compose host for the aspect table, a
 * RecyclerView list and two image buttons. inflate builds the tree from the layout resource and
 * hands it to bind. bind checks the four children in order and builds the binding only when all
 * exist. Otherwise it throws, naming the first missing ID.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class FragmentAspectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view hosts Jetpack Compose content inside the view-based layout. The binding only locates
   * it and sets no content on it.
   */
  @NonNull
  public final ComposeView aspectTableComposeView;

  @NonNull
  public final RecyclerView listviewAspects;

  @NonNull
  public final ImageButton toggleAspectListButton;

  @NonNull
  public final ImageButton togglePlanetSymbolButton;

  private FragmentAspectsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView aspectTableComposeView, @NonNull RecyclerView listviewAspects,
      @NonNull ImageButton toggleAspectListButton, @NonNull ImageButton togglePlanetSymbolButton) {
    this.rootView = rootView;
    this.aspectTableComposeView = aspectTableComposeView;
    this.listviewAspects = listviewAspects;
    this.toggleAspectListButton = toggleAspectListButton;
    this.togglePlanetSymbolButton = togglePlanetSymbolButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAspectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAspectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching is done by hand below, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_aspects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAspectsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Reassigning id before each lookup keeps it pointing at the view that failed. For example,
      // a layout lacking only toggle_planet_symbol_button passes the first three checks, and the
      // message names that button.
      id = R.id.aspectTableComposeView;
      ComposeView aspectTableComposeView = ViewBindings.findChildViewById(rootView, id);
      if (aspectTableComposeView == null) {
        break missingId;
      }

      id = R.id.listview_aspects;
      RecyclerView listviewAspects = ViewBindings.findChildViewById(rootView, id);
      if (listviewAspects == null) {
        break missingId;
      }

      id = R.id.toggle_aspect_list_button;
      ImageButton toggleAspectListButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleAspectListButton == null) {
        break missingId;
      }

      id = R.id.toggle_planet_symbol_button;
      ImageButton togglePlanetSymbolButton = ViewBindings.findChildViewById(rootView, id);
      if (togglePlanetSymbolButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // four children were found.
      return new FragmentAspectsBinding((RelativeLayout) rootView, aspectTableComposeView,
          listviewAspects, toggleAspectListButton, togglePlanetSymbolButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
