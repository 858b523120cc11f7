/*
 * Binds the questions-and-answers layout, whose root is a LinearLayout, to its two required text
 * views. inflate builds the tree and calls bind, which finds both views by id in order and stops
 * at the first one missing; only when both are found does it build the object whose final fields
 * callers read.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ActivityQuestionsAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView astralHeavenTextView;

  @NonNull
  public final TextView compatibilityBarTextView;

  private ActivityQuestionsAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView astralHeavenTextView, @NonNull TextView compatibilityBarTextView) {
    this.rootView = rootView;
    this.astralHeavenTextView = astralHeavenTextView;
    this.compatibilityBarTextView = compatibilityBarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_questions_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsAnswersBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // If astral_heaven_textView is missing, id keeps its value for the message and
    // compatibility_bar_textView is never searched.
    missingId: {
      id = R.id.astral_heaven_textView;
      TextView astralHeavenTextView = ViewBindings.findChildViewById(rootView, id);
      if (astralHeavenTextView == null) {
        break missingId;
      }

      id = R.id.compatibility_bar_textView;
      TextView compatibilityBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityBarTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both text views
      // were found.
      return new ActivityQuestionsAnswersBinding((LinearLayout) rootView, astralHeavenTextView,
          compatibilityBarTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
