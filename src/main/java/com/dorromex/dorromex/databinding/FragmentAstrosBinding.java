/*
 * Binds the astros layout, whose FrameLayout root must contain sectionedAstrosRecyclerView.
 * inflate builds the view tree from the layout resource, and bind checks for that list before the
 * binding is created. The list and getRoot() are the only views exposed.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class FragmentAstrosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView sectionedAstrosRecyclerView;

  private FragmentAstrosBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView sectionedAstrosRecyclerView) {
    this.rootView = rootView;
    this.sectionedAstrosRecyclerView = sectionedAstrosRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAstrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAstrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here. The root is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_astros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAstrosBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.sectionedAstrosRecyclerView;
      RecyclerView sectionedAstrosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionedAstrosRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentAstrosBinding((FrameLayout) rootView, sectionedAstrosRecyclerView);
    }
    // This line is reached only when the list is missing, so the message names
    // R.id.sectionedAstrosRecyclerView by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
