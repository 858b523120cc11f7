/*
 * Wraps the inflated fragment_house_description layout and exposes its six child views as final
 * fields: a close button, three text views, a scroll view and a HouseMandala. The inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called directly on
 * a tree inflated elsewhere. bind finds each child by id and builds the binding only when all of
 * them are present; otherwise it throws, naming the first missing id. getRoot returns the
 * RelativeLayout that owns the whole tree, and every public field points into that tree.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.mandala.HouseMandala;

public final class FragmentHouseDescriptionBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. bind casts the incoming view to
   * RelativeLayout, so a layout with a different top element fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView houseContentTextView;

  @NonNull
  public final HouseMandala houseDescriptionMandala;

  @NonNull
  public final TextView houseTextView;

  @NonNull
  public final ScrollView textAreaScroller;

  @NonNull
  public final TextView titleTextview;

  private FragmentHouseDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView houseContentTextView,
      @NonNull HouseMandala houseDescriptionMandala, @NonNull TextView houseTextView,
      @NonNull ScrollView textAreaScroller, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.houseContentTextView = houseContentTextView;
    this.houseDescriptionMandala = houseDescriptionMandala;
    this.houseTextView = houseTextView;
    this.textAreaScroller = textAreaScroller;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout's
    // own root and not the parent. Attaching, when asked for, happens by hand below, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_house_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id of the
    // view that was not found. Views are checked in field order, so if two are missing the earlier
    // one is reported.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.houseContentTextView;
      TextView houseContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (houseContentTextView == null) {
        break missingId;
      }

      id = R.id.houseDescriptionMandala;
      HouseMandala houseDescriptionMandala = ViewBindings.findChildViewById(rootView, id);
      if (houseDescriptionMandala == null) {
        break missingId;
      }

      id = R.id.houseTextView;
      TextView houseTextView = ViewBindings.findChildViewById(rootView, id);
      if (houseTextView == null) {
        break missingId;
      }

      id = R.id.textAreaScroller;
      ScrollView textAreaScroller = ViewBindings.findChildViewById(rootView, id);
      if (textAreaScroller == null) {
        break missingId;
      }

      id = R.id.titleTextview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new FragmentHouseDescriptionBinding((RelativeLayout) rootView, closeButton,
          houseContentTextView, houseDescriptionMandala, houseTextView, textAreaScroller,
          titleTextview);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
