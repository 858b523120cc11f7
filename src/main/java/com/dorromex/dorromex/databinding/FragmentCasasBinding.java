/*
 * Binds the casas layout, a FrameLayout root with one required RecyclerView, listview_casas.
 * inflate builds the tree from the layout resource, and bind checks that the list exists before
 * calling the private constructor.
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

public final class FragmentCasasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listviewCasas;

  private FragmentCasasBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listviewCasas) {
    this.rootView = rootView;
    this.listviewCasas = listviewCasas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCasasBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCasasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, and the addView below does it instead. That call
    // fails with a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_casas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCasasBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.listview_casas;
      RecyclerView listviewCasas = ViewBindings.findChildViewById(rootView, id);
      if (listviewCasas == null) {
        break missingId;
      }

      return new FragmentCasasBinding((FrameLayout) rootView, listviewCasas);
    }
    // getResourceName gives the full name of listview_casas for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
