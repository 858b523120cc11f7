/*
 * Binds fragment_onboarding_dob, a RelativeLayout screen with a close button, two instruction text
 * views, a next button, and date_edittext and time_edittext views that the code types as Button.
 * inflate builds the tree and passes the root to bind. bind resolves the six children in field
 * order and either returns a binding holding them all or throws a NullPointerException naming the
 * first id it could not find. Callers show getRoot() and use the fields to reach the children.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class FragmentOnboardingDobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as Button despite the edittext id. Because the lookup result is assigned to a Button, a
   * different element type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final Button dateEdittext;

  @NonNull
  public final TextView dobInstructionTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button timeEdittext;

  @NonNull
  public final TextView tobInstructionTextView;

  private FragmentOnboardingDobBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button dateEdittext,
      @NonNull TextView dobInstructionTextView, @NonNull Button nextButton,
      @NonNull Button timeEdittext, @NonNull TextView tobInstructionTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateEdittext = dateEdittext;
    this.dobInstructionTextView = dobInstructionTextView;
    this.nextButton = nextButton;
    this.timeEdittext = timeEdittext;
    this.tobInstructionTextView = tobInstructionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. With attachToParent true, it is
    // added to parent by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDobBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so leaving the block by break leaves the failing id in it.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.date_edittext;
      Button dateEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dateEdittext == null) {
        break missingId;
      }

      id = R.id.dobInstructionTextView;
      TextView dobInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dobInstructionTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.time_edittext;
      Button timeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (timeEdittext == null) {
        break missingId;
      }

      id = R.id.tobInstructionTextView;
      TextView tobInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tobInstructionTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragmentOnboardingDobBinding((RelativeLayout) rootView, closeButton, dateEdittext,
          dobInstructionTextView, nextButton, timeEdittext, tobInstructionTextView);
    }
    // getResourceName converts the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
