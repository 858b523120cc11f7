/*
 * Binds fragment_onboarding_gender, a RelativeLayout screen with a close button, an instruction
 * text view, a next button, a MaterialButtonToggleGroup, and female, male and non-binary option
 * buttons. The inflate overloads create the tree and delegate to bind. bind looks up each of the
 * seven children by id in field order, and the first one absent stops the process with a
 * NullPointerException naming that id. The toggle group and the option buttons are separate
 * fields, each found by its own id.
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

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dorromex.dorromex.R;

public final class FragmentOnboardingGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button femaleButton;

  /**
   * Holds the toggle group itself. The three option buttons are separate fields found by their own
   * ids, not reached through this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup genderButtonToggleGroup;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final Button maleButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button nonBinaryButton;

  private FragmentOnboardingGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button femaleButton,
      @NonNull MaterialButtonToggleGroup genderButtonToggleGroup,
      @NonNull TextView instructionTextView, @NonNull Button maleButton,
      @NonNull Button nextButton, @NonNull Button nonBinaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.femaleButton = femaleButton;
    this.genderButtonToggleGroup = genderButtonToggleGroup;
    this.instructionTextView = instructionTextView;
    this.maleButton = maleButton;
    this.nextButton = nextButton;
    this.nonBinaryButton = nonBinaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the root stays the layout's own view. A true
    // attachToParent adds it to parent afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGenderBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup lets the code after this block report exactly which view was
    // missing.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      Button femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.genderButtonToggleGroup;
      MaterialButtonToggleGroup genderButtonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderButtonToggleGroup == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.maleButton;
      Button maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nonBinaryButton;
      Button nonBinaryButton = ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast needs a RelativeLayout root.
      return new FragmentOnboardingGenderBinding((RelativeLayout) rootView, closeButton,
          femaleButton, genderButtonToggleGroup, instructionTextView, maleButton, nextButton,
          nonBinaryButton);
    }
    // The message carries the resource name of the first missing id in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
