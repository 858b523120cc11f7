/*
 * Binds the list_transit_description_content layout. It either inflates the layout or takes a root
 * that is already inflated. It then finds the one child with id contentTextView and keeps that
 * TextView and the LinearLayout root in final fields. Both inflate overloads end in bind, so every
 * instance passes the same missing-view check.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListTransitDescriptionContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  private ListTransitDescriptionContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ListTransitDescriptionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params can be built. Attaching is
   * done separately by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ListTransitDescriptionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_transit_description_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing id, or ClassCastException when rootView is not
   * a LinearLayout.
   */
  @NonNull
  public static ListTransitDescriptionContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before the lookup, so after the break it still names the view that was
      // not found.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      return new ListTransitDescriptionContentBinding((LinearLayout) rootView, contentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
