/*
 * Gives typed access to the views of the list_section_recycler_view layout: a title TextView and a
 * RecyclerView under a RelativeLayout root. bind finds both by ID and passes them to the private
 * constructor. This code sets no adapter or layout manager on the RecyclerView, so the caller must
 * do that.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListSectionRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView astroSectionTitleTextView;

  @NonNull
  public final RecyclerView astrosRecyclerView;

  private ListSectionRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView astroSectionTitleTextView,
      @NonNull RecyclerView astrosRecyclerView) {
    this.rootView = rootView;
    this.astroSectionTitleTextView = astroSectionTitleTextView;
    this.astrosRecyclerView = astrosRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; the addView below attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_section_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the list, so when both are absent the exception names
    // astroSectionTitleTextView.
    missingId: {
      id = R.id.astroSectionTitleTextView;
      TextView astroSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (astroSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.astrosRecyclerView;
      RecyclerView astrosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (astrosRecyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ListSectionRecyclerViewBinding((RelativeLayout) rootView,
          astroSectionTitleTextView, astrosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
