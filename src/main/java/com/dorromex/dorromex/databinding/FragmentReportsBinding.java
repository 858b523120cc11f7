/*
 * Binds the fragment_reports layout, a FrameLayout root holding one RecyclerView, to typed fields.
 * Both inflate overloads end in bind. bind finds the RecyclerView by id and throws a
 * NullPointerException naming that id if it is absent.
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

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewReports;

  private FragmentReportsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerviewReports) {
    this.rootView = rootView;
    this.recyclerviewReports = recyclerviewReports;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment happens below when requested, and
    // then it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always means recyclerview_reports was not found. The cast
    // in the return also requires the root to be a FrameLayout.
    missingId: {
      id = R.id.recyclerview_reports;
      RecyclerView recyclerviewReports = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReports == null) {
        break missingId;
      }

      return new FragmentReportsBinding((FrameLayout) rootView, recyclerviewReports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
