/*
 * Holds typed references to the views of the activity_element layout, whose top element is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind, which finds each
 * required child by id and throws a NullPointerException naming the first one it cannot find.
 * Because of that, a returned instance has every public field set. Callers that already hold an
 * inflated tree can call bind on it directly, and getRoot hands back the top view.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dorromex.dorromex.R;

public final class ActivityElementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentSynastryTextView;

  @NonNull
  public final ImageView elementImageview;

  @NonNull
  public final RelativeLayout elementTitleLayout;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final ScrollView textAreaScroller;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private ActivityElementBinding(@NonNull RelativeLayout rootView, @NonNull AdView bannerAdView,
      @NonNull ImageButton closeButton, @NonNull TextView contentSynastryTextView,
      @NonNull ImageView elementImageview, @NonNull RelativeLayout elementTitleLayout,
      @NonNull TextView subtitleTextview, @NonNull ScrollView textAreaScroller,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.closeButton = closeButton;
    this.contentSynastryTextView = contentSynastryTextView;
    this.elementImageview = elementImageview;
    this.elementTitleLayout = elementTitleLayout;
    this.subtitleTextview = subtitleTextview;
    this.textAreaScroller = textAreaScroller;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so the inflater can still create layout params
    // suited to parent; the add is done by hand below. When attachToParent is true, parent must be
    // non-null or addView is called on null.
    View root = inflater.inflate(R.layout.activity_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attachment, so a missing view throws even though the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and lands at the throw after this block, with id holding the
    // first failed lookup in the order written here.
    missingId: {
      id = R.id.banner_adView;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentSynastryTextView;
      TextView contentSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentSynastryTextView == null) {
        break missingId;
      }

      id = R.id.element_imageview;
      ImageView elementImageview = ViewBindings.findChildViewById(rootView, id);
      if (elementImageview == null) {
        break missingId;
      }

      id = R.id.element_title_layout;
      RelativeLayout elementTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (elementTitleLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.textAreaScroller;
      ScrollView textAreaScroller = ViewBindings.findChildViewById(rootView, id);
      if (textAreaScroller == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other type fails here with a
      // ClassCastException after all lookups succeed.
      return new ActivityElementBinding((RelativeLayout) rootView, bannerAdView, closeButton,
          contentSynastryTextView, elementImageview, elementTitleLayout, subtitleTextview,
          textAreaScroller, titleTextview);
    }
    // getResourceName gives the package:type/entry form, so a layout without the close button
    // produces "Missing required view with ID: " followed by the package and "id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
