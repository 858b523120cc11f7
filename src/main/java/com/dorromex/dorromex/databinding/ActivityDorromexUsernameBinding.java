/*
 * Binds the views of the username screen layout into one object. inflate loads the layout and
 * hands its root to bind, which finds seven child views by id in a fixed order and passes them to
 * the private constructor. Callers then read the public final fields, and use getRoot to place the
 * layout. If any lookup fails, bind stops at that view and throws, so a half-filled binding is
 * never returned.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

/**
 * Holds the views of activity_dorromex_username, found once so callers never look them up by id
 * again. Every public field is non-null after construction, because bind throws before building if
 * any view is absent.
 */
public final class ActivityDorromexUsernameBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to RelativeLayout,
   * so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView availabilityImageView;

  @NonNull
  public final AppBarLayout dorromexUsernameAppBarLayout;

  @NonNull
  public final EditText dorromexUsernameEditText;

  @NonNull
  public final MaterialToolbar dorromexUsernameToolbar;

  @NonNull
  public final TextView usernameDescriptionTextView;

  @NonNull
  public final LinearProgressIndicator usernameLoadingIndicator;

  @NonNull
  public final Button usernameSaveButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityDorromexUsernameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView availabilityImageView, @NonNull AppBarLayout dorromexUsernameAppBarLayout,
      @NonNull EditText dorromexUsernameEditText, @NonNull MaterialToolbar dorromexUsernameToolbar,
      @NonNull TextView usernameDescriptionTextView,
      @NonNull LinearProgressIndicator usernameLoadingIndicator,
      @NonNull Button usernameSaveButton) {
    this.rootView = rootView;
    this.availabilityImageView = availabilityImageView;
    this.dorromexUsernameAppBarLayout = dorromexUsernameAppBarLayout;
    this.dorromexUsernameEditText = dorromexUsernameEditText;
    this.dorromexUsernameToolbar = dorromexUsernameToolbar;
    this.usernameDescriptionTextView = usernameDescriptionTextView;
    this.usernameLoadingIndicator = usernameLoadingIndicator;
    this.usernameSaveButton = usernameSaveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityDorromexUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attachToParent is true, so inflate returns the
   * layout's own root rather than the parent, then adds that root by hand; attachToParent true
   * needs a non-null parent, or addView is called on null.
   */
  @NonNull
  public static ActivityDorromexUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dorromex_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDorromexUsernameBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with its id if one is missing.
    int id;
    // Each lookup below sets id before searching, so when a view is absent the break leaves id
    // naming it. The return inside the block is reached only when all seven are found, in the
    // order availabilityImageView through usernameSaveButton.
    missingId: {
      id = R.id.availabilityImageView;
      ImageView availabilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityImageView == null) {
        break missingId;
      }

      id = R.id.dorromexUsernameAppBarLayout;
      AppBarLayout dorromexUsernameAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (dorromexUsernameAppBarLayout == null) {
        break missingId;
      }

      id = R.id.dorromexUsernameEditText;
      EditText dorromexUsernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (dorromexUsernameEditText == null) {
        break missingId;
      }

      id = R.id.dorromexUsernameToolbar;
      MaterialToolbar dorromexUsernameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dorromexUsernameToolbar == null) {
        break missingId;
      }

      id = R.id.usernameDescriptionTextView;
      TextView usernameDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.usernameLoadingIndicator;
      LinearProgressIndicator usernameLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (usernameLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.usernameSaveButton;
      Button usernameSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (usernameSaveButton == null) {
        break missingId;
      }

      return new ActivityDorromexUsernameBinding((RelativeLayout) rootView, availabilityImageView,
          dorromexUsernameAppBarLayout, dorromexUsernameEditText, dorromexUsernameToolbar,
          usernameDescriptionTextView, usernameLoadingIndicator, usernameSaveButton);
    }
    // id still holds the last id tried, which is the missing one, so the message names it, for
    // example "com.dorromex.dorromex:id/usernameSaveButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if both the edit text and the save button were
    // absent, the search stops at dorromexUsernameEditText, and the message names that id alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
