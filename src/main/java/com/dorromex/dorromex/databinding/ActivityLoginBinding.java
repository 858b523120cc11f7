/*
 * Binds the login layout's eleven child views, from the app icon to the social connect text, into
 * final fields of one object. inflate loads the layout and passes its root to bind. bind looks the
 * views up by id one after another and calls the private constructor only once all are found.
 * Views from other libraries, the circular progress login button and the Google Play services
 * sign-in button, are found the same way as plain widgets, by id under the RelativeLayout root.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIconImageview;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AutoCompleteTextView emailLoginEditText;

  @NonNull
  public final Button forgotPasswordButton;

  /**
   * Bound like any other view; nothing in bind configures the sign-in button.
   */
  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final CircularProgressButton loginButton;

  @NonNull
  public final CardView loginCardview;

  @NonNull
  public final EditText passwordLoginEditText;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView socialConnectTextview;

  /**
   * Takes the views in the same order as bind finds them; each argument has already been checked
   * for null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIconImageview, @NonNull ImageButton closeButton,
      @NonNull AutoCompleteTextView emailLoginEditText, @NonNull Button forgotPasswordButton,
      @NonNull SignInButton googleSignInButton, @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull CircularProgressButton loginButton, @NonNull CardView loginCardview,
      @NonNull EditText passwordLoginEditText, @NonNull Button signupButton,
      @NonNull TextView socialConnectTextview) {
    this.rootView = rootView;
    this.appIconImageview = appIconImageview;
    this.closeButton = closeButton;
    this.emailLoginEditText = emailLoginEditText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.googleSignInButton = googleSignInButton;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.loginCardview = loginCardview;
    this.passwordLoginEditText = passwordLoginEditText;
    this.signupButton = signupButton;
    this.socialConnectTextview = socialConnectTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation leaves the root unattached so that inflate returns it and bind can search it; when
   * attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with its id if one is missing.
    int id;
    // Eleven lookups run in field order; the first null result breaks out with id still set to
    // that view, so views after it are never searched.
    missingId: {
      id = R.id.app_icon_imageview;
      ImageView appIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (appIconImageview == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_login_editText;
      AutoCompleteTextView emailLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginEditText == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // login_button must resolve to a CircularProgressButton; a view of another type under that
      // id would throw ClassCastException at this assignment instead of reaching the break.
      id = R.id.login_button;
      CircularProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_cardview;
      CardView loginCardview = ViewBindings.findChildViewById(rootView, id);
      if (loginCardview == null) {
        break missingId;
      }

      id = R.id.password_login_editText;
      EditText passwordLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginEditText == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.social_connect_textview;
      TextView socialConnectTextview = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectTextview == null) {
        break missingId;
      }

      // Only reached when all eleven views were found; the cast of rootView to RelativeLayout
      // happens here, after every lookup.
      return new ActivityLoginBinding((RelativeLayout) rootView, appIconImageview, closeButton,
          emailLoginEditText, forgotPasswordButton, googleSignInButton, loadingIndicator,
          loginButton, loginCardview, passwordLoginEditText, signupButton, socialConnectTextview);
    }
    // id still holds the id that failed, so the message names it, for example
    // "com.dorromex.dorromex:id/signup_button".
    String missingId = rootView.getResources().getResourceName(id);
    // If both forgot_password_button and google_sign_in_button were absent, the search stops at
    // forgot_password_button, the fourth lookup, and only that id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
