/*
 * Binds the list_about_bio layout, a FrameLayout root with one TextView, to typed fields. Both
 * inflate overloads end in bind. bind finds bioTextView and builds the instance, or throws a
 * NullPointerException naming the id if it is missing.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListAboutBioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bioTextView;

  private ListAboutBioBinding(@NonNull FrameLayout rootView, @NonNull TextView bioTextView) {
    this.rootView = rootView;
    this.bioTextView = bioTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAboutBioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAboutBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching is done below on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.list_about_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAboutBioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single check means any break leads to a message naming bioTextView. The cast in the
    // return also requires a FrameLayout root.
    missingId: {
      id = R.id.bioTextView;
      TextView bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      return new ListAboutBioBinding((FrameLayout) rootView, bioTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
