/*
 * Gives typed access to the views of the list_questionnaire_signs layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind finds all
 * nine required children by ID and hands them, with the root, to the private constructor, and it
 * also works on a tree inflated elsewhere. Every field is final, so a binding stays tied to the
 * one tree it was built from.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ListQuestionnaireSignsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View negativeBar;

  @NonNull
  public final RelativeLayout negativeLayout;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final View positiveBar;

  @NonNull
  public final RelativeLayout positiveLayout;

  @NonNull
  public final TextView positiveTextView;

  @NonNull
  public final ImageView signImageView;

  @NonNull
  public final TextView votesNegativeTextView;

  @NonNull
  public final TextView votesPositiveTextView;

  private ListQuestionnaireSignsBinding(@NonNull LinearLayout rootView, @NonNull View negativeBar,
      @NonNull RelativeLayout negativeLayout, @NonNull TextView negativeTextView,
      @NonNull View positiveBar, @NonNull RelativeLayout positiveLayout,
      @NonNull TextView positiveTextView, @NonNull ImageView signImageView,
      @NonNull TextView votesNegativeTextView, @NonNull TextView votesPositiveTextView) {
    this.rootView = rootView;
    this.negativeBar = negativeBar;
    this.negativeLayout = negativeLayout;
    this.negativeTextView = negativeTextView;
    this.positiveBar = positiveBar;
    this.positiveLayout = positiveLayout;
    this.positiveTextView = positiveTextView;
    this.signImageView = signImageView;
    this.votesNegativeTextView = votesNegativeTextView;
    this.votesPositiveTextView = votesPositiveTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQuestionnaireSignsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent layout params and addView
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQuestionnaireSignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params; the addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_questionnaire_signs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQuestionnaireSignsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // missing view in this order: a tree lacking both negative_bar and sign_imageView is reported
    // as lacking negative_bar.
    missingId: {
      id = R.id.negative_bar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      View negativeBar = ViewBindings.findChildViewById(rootView, id);
      if (negativeBar == null) {
        break missingId;
      }

      id = R.id.negative_layout;
      RelativeLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.negative_textView;
      TextView negativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (negativeTextView == null) {
        break missingId;
      }

      id = R.id.positive_bar;
      View positiveBar = ViewBindings.findChildViewById(rootView, id);
      if (positiveBar == null) {
        break missingId;
      }

      id = R.id.positive_layout;
      RelativeLayout positiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (positiveLayout == null) {
        break missingId;
      }

      id = R.id.positive_textView;
      TextView positiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (positiveTextView == null) {
        break missingId;
      }

      id = R.id.sign_imageView;
      ImageView signImageView = ViewBindings.findChildViewById(rootView, id);
      if (signImageView == null) {
        break missingId;
      }

      id = R.id.votes_negative_textView;
      TextView votesNegativeTextView = ViewBindings.findChildViewById(rootView, id);
      if (votesNegativeTextView == null) {
        break missingId;
      }

      id = R.id.votes_positive_textView;
      TextView votesPositiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (votesPositiveTextView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the root given to bind to be a
      // LinearLayout, or it throws ClassCastException.
      return new ListQuestionnaireSignsBinding((LinearLayout) rootView, negativeBar, negativeLayout,
          negativeTextView, positiveBar, positiveLayout, positiveTextView, signImageView,
          votesNegativeTextView, votesPositiveTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException with the full resource name, for example
    // com.dorromex.dorromex:id/negative_bar, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
