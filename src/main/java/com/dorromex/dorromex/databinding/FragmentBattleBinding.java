/*
 * Binds the battle fragment layout, whose one required child is the update_app_textView text view
 * under a RelativeLayout root. inflate inflates R.layout.fragment_battle and passes the root to
 * bind, which looks up that one id and throws a NullPointerException naming it when it is absent.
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

public final class FragmentBattleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView updateAppTextView;

  /**
   * Private and called only from bind, after the text view has been found, so both fields are
   * non-null.
   */
  private FragmentBattleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView updateAppTextView) {
    this.rootView = rootView;
    this.updateAppTextView = updateAppTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind gets the RelativeLayout root and not the parent;
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.update_app_textView;
      TextView updateAppTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateAppTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBattleBinding((RelativeLayout) rootView, updateAppTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
