/*
 * Binds the fragment_sinastry layout, a FrameLayout root with one RecyclerView, to typed fields.
 * An inflate overload inflates the layout and hands the root to bind. bind looks up the
 * RecyclerView and either builds the instance or throws a NullPointerException naming the missing
 * id.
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

public final class FragmentSinastryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView synastryRecyclerView;

  private FragmentSinastryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView synastryRecyclerView) {
    this.rootView = rootView;
    this.synastryRecyclerView = synastryRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinastryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinastryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sinastry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinastryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one view is checked, so reaching the throw below always means synastryRecyclerView was
    // absent. A root that is not a FrameLayout fails at the cast instead.
    missingId: {
      id = R.id.synastryRecyclerView;
      RecyclerView synastryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (synastryRecyclerView == null) {
        break missingId;
      }

      return new FragmentSinastryBinding((FrameLayout) rootView, synastryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
