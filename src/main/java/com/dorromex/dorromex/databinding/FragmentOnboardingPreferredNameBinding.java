/*
 * Binds the four required views of the fragment_preferred_name layout to typed fields. inflate
 * inflates the layout and passes the root to bind. bind finds each child by id, stops at the first
 * one missing, and otherwise builds the instance through the private constructor.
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

public final class FragmentOnboardingPreferredNameBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, taken from the view handed to bind and cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText preferredNameEdittext;

  private FragmentOnboardingPreferredNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView instructionTextView,
      @NonNull Button nextButton, @NonNull EditText preferredNameEdittext) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instructionTextView = instructionTextView;
    this.nextButton = nextButton;
    this.preferredNameEdittext = preferredNameEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPreferredNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPreferredNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment happens below, by hand, when
    // attachToParent is true, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_preferred_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPreferredNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: closeButton, instructionTextView, nextButton,
    // preferredNameEdittext. id is updated before each one, so after a break it holds the id of
    // the first view not found.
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

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.preferredNameEdittext;
      EditText preferredNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (preferredNameEdittext == null) {
        break missingId;
      }

      return new FragmentOnboardingPreferredNameBinding((RelativeLayout) rootView, closeButton,
          instructionTextView, nextButton, preferredNameEdittext);
    }
    // For example, a root with closeButton but no instructionTextView ends at the second lookup,
    // and the NullPointerException message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
