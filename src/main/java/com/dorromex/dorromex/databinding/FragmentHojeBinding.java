/*
 * Binds the fragment_hoje layout, a RelativeLayout whose only bound child is a RecyclerView.
 * inflate hands the inflated root to bind, which finds the list or throws a NullPointerException
 * naming its resource.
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

public final class FragmentHojeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listviewHoje;

  private FragmentHojeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listviewHoje) {
    this.rootView = rootView;
    this.listviewHoje = listviewHoje;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHojeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHojeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. addView attaches it only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hoje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHojeBinding bind(@NonNull View rootView) {
    int id = R.id.listview_hoje;
    RecyclerView listviewHoje = ViewBindings.findChildViewById(rootView, id);
    if (listviewHoje == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new FragmentHojeBinding((RelativeLayout) rootView, listviewHoje);
  }
}
