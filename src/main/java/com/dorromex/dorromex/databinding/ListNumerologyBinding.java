/*
 * Binds the list_numerology card layout, which has seven required children under a RelativeLayout
 * root. There are a title, destiny and master number texts each with its own title text, and two
 * CardView containers. inflate creates the tree and bind, reached on every path, checks the
 * children in declaration order. bind returns a full instance or throws for the first missing id.
 * The public fields are final and non-null once an instance exists.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListNumerologyBinding implements ViewBinding {
  /**
   * The row root, returned by getRoot. The cast in bind makes any root other than RelativeLayout
   * fail with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView destinyNumberTextview;

  @NonNull
  public final TextView destinyNumberTitleTextview;

  @NonNull
  public final TextView masterNumberTextview;

  @NonNull
  public final TextView masterNumberTitleTextview;

  /**
   * A CardView found under stackedBarView1_card. bind requires it to exist but does not fill it.
   */
  @NonNull
  public final CardView stackedBarView1Card;

  /**
   * The second CardView, found under stackedBarView2_card, is checked the same way as the first.
   */
  @NonNull
  public final CardView stackedBarView2Card;

  @NonNull
  public final TextView titleTextview;

  private ListNumerologyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView destinyNumberTextview, @NonNull TextView destinyNumberTitleTextview,
      @NonNull TextView masterNumberTextview, @NonNull TextView masterNumberTitleTextview,
      @NonNull CardView stackedBarView1Card, @NonNull CardView stackedBarView2Card,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.destinyNumberTextview = destinyNumberTextview;
    this.destinyNumberTitleTextview = destinyNumberTitleTextview;
    this.masterNumberTextview = masterNumberTextview;
    this.masterNumberTitleTextview = masterNumberTitleTextview;
    this.stackedBarView1Card = stackedBarView1Card;
    this.stackedBarView2Card = stackedBarView2Card;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNumerologyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to resolve the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNumerologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only layout parameters here. Attachment follows below when attachToParent
    // is true, and it throws a NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.list_numerology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNumerologyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Seven lookups run in declaration order, each overwriting id before its check. If, say,
    // stackedBarView1_card and title_textview are both missing, the four text lookups pass, the
    // break happens at the first card, and its id is reported.
    missingId: {
      id = R.id.destiny_number_textview;
      TextView destinyNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (destinyNumberTextview == null) {
        break missingId;
      }

      id = R.id.destiny_number_title_textview;
      TextView destinyNumberTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (destinyNumberTitleTextview == null) {
        break missingId;
      }

      id = R.id.master_number_textview;
      TextView masterNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (masterNumberTextview == null) {
        break missingId;
      }

      id = R.id.master_number_title_textview;
      TextView masterNumberTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (masterNumberTitleTextview == null) {
        break missingId;
      }

      id = R.id.stackedBarView1_card;
      // Typed as CardView, so the view with this id must be a CardView or a subclass.
      CardView stackedBarView1Card = ViewBindings.findChildViewById(rootView, id);
      if (stackedBarView1Card == null) {
        break missingId;
      }

      id = R.id.stackedBarView2_card;
      CardView stackedBarView2Card = ViewBindings.findChildViewById(rootView, id);
      if (stackedBarView2Card == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed, so every argument passed here is non-null.
      return new ListNumerologyBinding((RelativeLayout) rootView, destinyNumberTextview,
          destinyNumberTitleTextview, masterNumberTextview, masterNumberTitleTextview,
          stackedBarView1Card, stackedBarView2Card, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the resource name from getResourceName, so the message names the missing view rather
    // than its int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
