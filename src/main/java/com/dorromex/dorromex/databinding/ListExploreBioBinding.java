/*
 * Binds the list_explore_bio layout, which holds a single bio TextView under a RelativeLayout
 * root; inflate creates it and bind checks that one view.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListExploreBioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bioTextview;

  private ListExploreBioBinding(@NonNull RelativeLayout rootView, @NonNull TextView bioTextview) {
    this.rootView = rootView;
    this.bioTextview = bioTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExploreBioBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExploreBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_explore_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExploreBioBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: the id constant is used directly in the lookup and
    // in the error message.
    TextView bioTextview = ViewBindings.findChildViewById(rootView, R.id.bio_textview);
    if (bioTextview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.bio_textview)));
    }
    // The root cast runs after the lookup succeeds and throws ClassCastException if the root is
    // not a RelativeLayout.
    return new ListExploreBioBinding((RelativeLayout) rootView, bioTextview);
  }
}
