/*
 * Binds the fragment_transit_description layout to typed fields for a custom TransitMandala view
 * and a RecyclerView under a RelativeLayout root. bind looks up the mandala first and the list
 * second, so when both are missing the exception names transitMandala. When both exist, it builds
 * the instance through the private constructor.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.mandala.TransitMandala;

public final class FragmentTransitDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the same generic child search as the platform views. A view of another class under
   * this id fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TransitMandala transitMandala;

  @NonNull
  public final RecyclerView transitRecyclerView;

  private FragmentTransitDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TransitMandala transitMandala, @NonNull RecyclerView transitRecyclerView) {
    this.rootView = rootView;
    this.transitMandala = transitMandala;
    this.transitRecyclerView = transitRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the inflater is told not to attach. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transit_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so the error path can name the view whose lookup broke
    // out of this block.
    missingId: {
      id = R.id.transitMandala;
      TransitMandala transitMandala = ViewBindings.findChildViewById(rootView, id);
      if (transitMandala == null) {
        break missingId;
      }

      id = R.id.transitRecyclerView;
      RecyclerView transitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transitRecyclerView == null) {
        break missingId;
      }

      return new FragmentTransitDescriptionBinding((RelativeLayout) rootView, transitMandala,
          transitRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
