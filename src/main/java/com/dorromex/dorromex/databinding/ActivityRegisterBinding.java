/*
 * Binds the register layout to typed references for its nine required views. inflate turns the
 * layout into a view tree and delegates to bind, which finds each view by id in a fixed order; it
 * stops at the first one not found and throws with that view's resource name, and otherwise passes
 * them all to the private constructor. Callers read the public final fields, which are never null
 * once the object exists, and getRoot returns the bound root.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout at runtime, because bind casts the root to that class before
   * constructing the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIconImageview;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AutoCompleteTextView emailLoginEditText;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  /**
   * The two password fields are separate EditText references; this class only holds them and
   * compares nothing between them.
   */
  @NonNull
  public final EditText password1LoginEditText;

  @NonNull
  public final EditText password2LoginEditText;

  /**
   * A view class from an external library, found and cast the same way as the platform views, so
   * the layout must declare this exact class under register_button.
   */
  @NonNull
  public final CircularProgressButton registerButton;

  @NonNull
  public final CardView registerCardview;

  @NonNull
  public final TextView socialConnectTextview;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIconImageview, @NonNull ImageButton closeButton,
      @NonNull AutoCompleteTextView emailLoginEditText,
      @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull EditText password1LoginEditText, @NonNull EditText password2LoginEditText,
      @NonNull CircularProgressButton registerButton, @NonNull CardView registerCardview,
      @NonNull TextView socialConnectTextview) {
    this.rootView = rootView;
    this.appIconImageview = appIconImageview;
    this.closeButton = closeButton;
    this.emailLoginEditText = emailLoginEditText;
    this.loadingIndicator = loadingIndicator;
    this.password1LoginEditText = password1LoginEditText;
    this.password2LoginEditText = password2LoginEditText;
    this.registerButton = registerButton;
    this.registerCardview = registerCardview;
    this.socialConnectTextview = socialConnectTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must place the returned root in
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root; parent only
    // shapes its layout params, and a true attachToParent requires parent to be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id always holds the id of the current lookup; for example, if the icon, close button and
    // email field are found but loading_indicator is not, the block breaks with id equal to
    // R.id.loading_indicator and the five later lookups never run.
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

      id = R.id.loading_indicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.password1_login_editText;
      EditText password1LoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (password1LoginEditText == null) {
        break missingId;
      }

      id = R.id.password2_login_editText;
      EditText password2LoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (password2LoginEditText == null) {
        break missingId;
      }

      id = R.id.register_button;
      // The assignment casts to the declared type, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-view error.
      CircularProgressButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_cardview;
      CardView registerCardview = ViewBindings.findChildViewById(rootView, id);
      if (registerCardview == null) {
        break missingId;
      }

      id = R.id.social_connect_textview;
      TextView socialConnectTextview = ViewBindings.findChildViewById(rootView, id);
      if (socialConnectTextview == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityRegisterBinding((RelativeLayout) rootView, appIconImageview, closeButton,
          emailLoginEditText, loadingIndicator, password1LoginEditText, password2LoginEditText,
          registerButton, registerCardview, socialConnectTextview);
    }
    // Runs only after a break; the resource name, in package:type/entry form, makes the message
    // name the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
