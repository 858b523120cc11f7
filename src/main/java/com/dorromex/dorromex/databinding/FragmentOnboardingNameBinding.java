/*
 * Binds fragment_onboarding_name, a RelativeLayout screen with a close button, an instruction text
 * view, login and proximo buttons, and nomeEdittext, an EditText. The inflate overloads build the
 * tree, optionally attach it to a parent, and pass the root to bind. bind looks up the five
 * children in field order and either returns a binding holding them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class FragmentOnboardingNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final Button loginButton;

  /**
   * The one editable text field in this binding; the other interactive children are buttons.
   */
  @NonNull
  public final EditText nomeEdittext;

  @NonNull
  public final Button proximoButton;

  private FragmentOnboardingNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView instructionTextView,
      @NonNull Button loginButton, @NonNull EditText nomeEdittext,
      @NonNull Button proximoButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instructionTextView = instructionTextView;
    this.loginButton = loginButton;
    this.nomeEdittext = nomeEdittext;
    this.proximoButton = proximoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach return a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. It is added to parent only on request, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the code after this block knows which view was missing.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nome_edittext;
      EditText nomeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nomeEdittext == null) {
        break missingId;
      }

      id = R.id.proximo_button;
      Button proximoButton = ViewBindings.findChildViewById(rootView, id);
      if (proximoButton == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a RelativeLayout for the
      // cast.
      return new FragmentOnboardingNameBinding((RelativeLayout) rootView, closeButton,
          instructionTextView, loginButton, nomeEdittext, proximoButton);
    }
    // getResourceName turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
