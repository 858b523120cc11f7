/*
 * Binds the composition layout: a RelativeLayout root holding a synastry mandala, a charts card,
 * and inner and outer chart buttons with matching letter image views. It also holds two text
 * views, a toggle group and five aspect buttons (conjunction, opposition, sextile, square, trine).
 * inflate builds the view tree from the layout resource and passes it to bind. bind checks
 * fourteen children in a fixed order and calls the private constructor only when all are present.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;
import com.dorromex.dorromex.view.mandala.SynastryMandala;

public final class FragmentCompositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The toggle group is found and exposed like the buttons. This class registers no listeners on
   * it or on any button.
   */
  @NonNull
  public final MaterialButtonToggleGroup aspectButtonsGroup;

  @NonNull
  public final TextView aspectTextView;

  @NonNull
  public final MaterialCardView chartsCardView;

  @NonNull
  public final TextView compositionInstructionTextView;

  /**
   * This is a custom mandala view. If the view under this ID is another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SynastryMandala compositionMandala;

  @NonNull
  public final MaterialButton conjunctionButton;

  @NonNull
  public final MaterialButton innerChartButton;

  @NonNull
  public final LetterImageView innerLetterImageView;

  @NonNull
  public final MaterialButton oppositionButton;

  @NonNull
  public final MaterialButton outerChartButton;

  @NonNull
  public final LetterImageView outerLetterImageView;

  @NonNull
  public final MaterialButton sextileButton;

  @NonNull
  public final MaterialButton squareButton;

  @NonNull
  public final MaterialButton trineButton;

  /**
   * The constructor is private, so a binding exists only after bind has found all fourteen views,
   * and none of the fields can be null.
   */
  private FragmentCompositionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButtonToggleGroup aspectButtonsGroup, @NonNull TextView aspectTextView,
      @NonNull MaterialCardView chartsCardView,
      @NonNull TextView compositionInstructionTextView,
      @NonNull SynastryMandala compositionMandala, @NonNull MaterialButton conjunctionButton,
      @NonNull MaterialButton innerChartButton, @NonNull LetterImageView innerLetterImageView,
      @NonNull MaterialButton oppositionButton, @NonNull MaterialButton outerChartButton,
      @NonNull LetterImageView outerLetterImageView, @NonNull MaterialButton sextileButton,
      @NonNull MaterialButton squareButton, @NonNull MaterialButton trineButton) {
    this.rootView = rootView;
    this.aspectButtonsGroup = aspectButtonsGroup;
    this.aspectTextView = aspectTextView;
    this.chartsCardView = chartsCardView;
    this.compositionInstructionTextView = compositionInstructionTextView;
    this.compositionMandala = compositionMandala;
    this.conjunctionButton = conjunctionButton;
    this.innerChartButton = innerChartButton;
    this.innerLetterImageView = innerLetterImageView;
    this.oppositionButton = oppositionButton;
    this.outerChartButton = outerChartButton;
    this.outerLetterImageView = outerLetterImageView;
    this.sextileButton = sextileButton;
    this.squareButton = squareButton;
    this.trineButton = trineButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies layout parameters only, and the manual addView below does the
    // attaching. It throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompositionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each check sets id before looking up. For example, a layout missing both sextileButton and
      // trineButton stops at sextileButton and reports only that one.
      id = R.id.aspectButtonsGroup;
      MaterialButtonToggleGroup aspectButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (aspectButtonsGroup == null) {
        break missingId;
      }

      id = R.id.aspectTextView;
      TextView aspectTextView = ViewBindings.findChildViewById(rootView, id);
      if (aspectTextView == null) {
        break missingId;
      }

      id = R.id.chartsCardView;
      MaterialCardView chartsCardView = ViewBindings.findChildViewById(rootView, id);
      if (chartsCardView == null) {
        break missingId;
      }

      id = R.id.compositionInstructionTextView;
      TextView compositionInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (compositionInstructionTextView == null) {
        break missingId;
      }

      id = R.id.compositionMandala;
      SynastryMandala compositionMandala = ViewBindings.findChildViewById(rootView, id);
      if (compositionMandala == null) {
        break missingId;
      }

      // The five aspect buttons are checked as separate required views, so removing any one from
      // the layout makes bind throw even if the toggle group is present.
      id = R.id.conjunctionButton;
      MaterialButton conjunctionButton = ViewBindings.findChildViewById(rootView, id);
      if (conjunctionButton == null) {
        break missingId;
      }

      id = R.id.innerChartButton;
      MaterialButton innerChartButton = ViewBindings.findChildViewById(rootView, id);
      if (innerChartButton == null) {
        break missingId;
      }

      id = R.id.innerLetterImageView;
      LetterImageView innerLetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (innerLetterImageView == null) {
        break missingId;
      }

      id = R.id.oppositionButton;
      MaterialButton oppositionButton = ViewBindings.findChildViewById(rootView, id);
      if (oppositionButton == null) {
        break missingId;
      }

      id = R.id.outerChartButton;
      MaterialButton outerChartButton = ViewBindings.findChildViewById(rootView, id);
      if (outerChartButton == null) {
        break missingId;
      }

      id = R.id.outerLetterImageView;
      LetterImageView outerLetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (outerLetterImageView == null) {
        break missingId;
      }

      id = R.id.sextileButton;
      MaterialButton sextileButton = ViewBindings.findChildViewById(rootView, id);
      if (sextileButton == null) {
        break missingId;
      }

      id = R.id.squareButton;
      MaterialButton squareButton = ViewBindings.findChildViewById(rootView, id);
      if (squareButton == null) {
        break missingId;
      }

      id = R.id.trineButton;
      MaterialButton trineButton = ViewBindings.findChildViewById(rootView, id);
      if (trineButton == null) {
        break missingId;
      }

      // This line is reached only after all fourteen checks pass. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentCompositionBinding((RelativeLayout) rootView, aspectButtonsGroup,
          aspectTextView, chartsCardView, compositionInstructionTextView, compositionMandala,
          conjunctionButton, innerChartButton, innerLetterImageView, oppositionButton,
          outerChartButton, outerLetterImageView, sextileButton, squareButton, trineButton);
    }
    // The root's resources turn id into its full resource name. This line is reached only through
    // a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
