/*
 * Maps one list_astrologer row onto a RelativeLayout root and ten typed views: four TextViews,
 * three ImageButtons, a Button, an ImageView and a LinearLayout. inflate creates the tree and
 * hands the root to bind. bind checks each id and builds the binding only when all ten are
 * present; otherwise it throws NullPointerException naming the first missing id. The result holds
 * only these references, so callers work with the row through the public fields.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListAstrologerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emailTextview;

  @NonNull
  public final ImageButton facebookButton;

  @NonNull
  public final ImageButton instagramButton;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneTextview;

  @NonNull
  public final ImageView profileImageview;

  @NonNull
  public final Button sendEmailButton;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final ImageButton twitterButton;

  private ListAstrologerBinding(@NonNull RelativeLayout rootView, @NonNull TextView emailTextview,
      @NonNull ImageButton facebookButton, @NonNull ImageButton instagramButton,
      @NonNull TextView nameTextview, @NonNull LinearLayout phoneLayout,
      @NonNull TextView phoneTextview, @NonNull ImageView profileImageview,
      @NonNull Button sendEmailButton, @NonNull TextView titleTextview,
      @NonNull ImageButton twitterButton) {
    this.rootView = rootView;
    this.emailTextview = emailTextview;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.nameTextview = nameTextview;
    this.phoneLayout = phoneLayout;
    this.phoneTextview = phoneTextview;
    this.profileImageview = profileImageview;
    this.sendEmailButton = sendEmailButton;
    this.titleTextview = titleTextview;
    this.twitterButton = twitterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params and the row
   * comes back unattached.
   */
  @NonNull
  public static ListAstrologerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAstrologerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row itself, which bind needs; with attach
    // true it would return parent instead. Parent still shapes the row's layout params.
    View root = inflater.inflate(R.layout.list_astrologer, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAstrologerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ids are checked in alphabetical order, email_textview through twitter_button, so with
    // both phone_layout and title_textview absent the message names phone_layout.
    missingId: {
      id = R.id.email_textview;
      TextView emailTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailTextview == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      ImageButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.instagram_button;
      ImageButton instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_textview;
      TextView phoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextview == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      ImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its return type from this assignment, so a view
      // with this id whose class is not a Button throws ClassCastException here rather than being
      // reported as missing; the same holds for the ImageButton lookups.
      id = R.id.send_email_button;
      Button sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.twitter_button;
      ImageButton twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ListAstrologerBinding((RelativeLayout) rootView, emailTextview, facebookButton,
          instagramButton, nameTextview, phoneLayout, phoneTextview, profileImageview,
          sendEmailButton, titleTextview, twitterButton);
    }
    // Produces text like "Missing required view with ID: com.dorromex.dorromex:id/email_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
