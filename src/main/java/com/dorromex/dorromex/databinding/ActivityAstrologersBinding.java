/*
 * Binds the astrologers layout: a RelativeLayout root with a RecyclerView list and a placeholder
 * TextView, both exposed as public final fields. bind resolves each child by id beneath the root
 * and builds the binding only when both are found; inflate creates the tree first and delegates to
 * bind. Callers can therefore use either field without null checks.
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

public final class ActivityAstrologersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listviewAstrologers;

  @NonNull
  public final TextView noAstrologerPlaceholder;

  /**
   * Reachable only through bind, which supplies non-null views.
   */
  private ActivityAstrologersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listviewAstrologers, @NonNull TextView noAstrologerPlaceholder) {
    this.rootView = rootView;
    this.listviewAstrologers = listviewAstrologers;
    this.noAstrologerPlaceholder = noAstrologerPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAstrologersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAstrologersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent's layout params apply while addView controls
    // attachment; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_astrologers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAstrologersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.listview_astrologers;
      RecyclerView listviewAstrologers = ViewBindings.findChildViewById(rootView, id);
      if (listviewAstrologers == null) {
        break missingId;
      }

      id = R.id.no_astrologer_placeholder;
      TextView noAstrologerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noAstrologerPlaceholder == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityAstrologersBinding((RelativeLayout) rootView, listviewAstrologers,
          noAstrologerPlaceholder);
    }
    // Example: if no_astrologer_placeholder is absent, the message names a resource ending in
    // id/no_astrologer_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
