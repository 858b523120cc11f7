/*
 * Wraps the activity_create_profile layout, a form of labelled rows for name, about, gender and
 * social handles, plus three check boxes and a card. inflate creates the tree and passes its root
 * to bind. bind looks up all 22 required views in a fixed order and hands them with the root to
 * the private constructor. The first view it cannot find aborts the whole binding with an
 * exception naming that id, so a binding object never exists with only some of its fields filled.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ActivityCreateProfileBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as the RelativeLayout that
   * bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiAutoCompleteTextView aboutEdittext;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final CheckBox ageCheckbox;

  @NonNull
  public final LinearLayout displayAgeLayout;

  @NonNull
  public final TextView displayAgeTitle;

  @NonNull
  public final TextView displayDistanceTitle;

  @NonNull
  public final TextView displayProfileTitle;

  @NonNull
  public final CheckBox distanceCheckbox;

  /**
   * Declared as TextView, so bind accepts any TextView or subclass with this id, and callers see
   * only TextView methods.
   */
  @NonNull
  public final TextView genderEdittext;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final TextView instagramEdittext;

  @NonNull
  public final LinearLayout instagramLayout;

  @NonNull
  public final TextView instagramTitle;

  @NonNull
  public final CardView loginCardview;

  /**
   * Of the fields named as edit texts, this one is declared EditText. aboutEdittext is a
   * MultiAutoCompleteTextView, and the gender, instagram and twitter ones are plain TextView.
   */
  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final CheckBox profileCheckbox;

  @NonNull
  public final TextView twitterEdittext;

  @NonNull
  public final TextView twitterTitle;

  /**
   * The 22 views arrive in the same order bind passes them. Many share the type TextView or
   * LinearLayout, so swapping two such arguments would still compile and would quietly attach a
   * field to the wrong view.
   */
  private ActivityCreateProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiAutoCompleteTextView aboutEdittext, @NonNull LinearLayout aboutLayout,
      @NonNull TextView aboutTitle, @NonNull CheckBox ageCheckbox,
      @NonNull LinearLayout displayAgeLayout, @NonNull TextView displayAgeTitle,
      @NonNull TextView displayDistanceTitle, @NonNull TextView displayProfileTitle,
      @NonNull CheckBox distanceCheckbox, @NonNull TextView genderEdittext,
      @NonNull LinearLayout genderLayout, @NonNull TextView genderTitle,
      @NonNull TextView instagramEdittext, @NonNull LinearLayout instagramLayout,
      @NonNull TextView instagramTitle, @NonNull CardView loginCardview,
      @NonNull EditText nameEdittext, @NonNull LinearLayout nameLayout,
      @NonNull TextView nameTitle, @NonNull CheckBox profileCheckbox,
      @NonNull TextView twitterEdittext, @NonNull TextView twitterTitle) {
    this.rootView = rootView;
    this.aboutEdittext = aboutEdittext;
    this.aboutLayout = aboutLayout;
    this.aboutTitle = aboutTitle;
    this.ageCheckbox = ageCheckbox;
    this.displayAgeLayout = displayAgeLayout;
    this.displayAgeTitle = displayAgeTitle;
    this.displayDistanceTitle = displayDistanceTitle;
    this.displayProfileTitle = displayProfileTitle;
    this.distanceCheckbox = distanceCheckbox;
    this.genderEdittext = genderEdittext;
    this.genderLayout = genderLayout;
    this.genderTitle = genderTitle;
    this.instagramEdittext = instagramEdittext;
    this.instagramLayout = instagramLayout;
    this.instagramTitle = instagramTitle;
    this.loginCardview = loginCardview;
    this.nameEdittext = nameEdittext;
    this.nameLayout = nameLayout;
    this.nameTitle = nameTitle;
    this.profileCheckbox = profileCheckbox;
    this.twitterEdittext = twitterEdittext;
    this.twitterTitle = twitterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only lends layout parameters; adding is done on the next line.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in alphabetical order of their names, from about_edittext to
    // twitter_title, and the first null ends the block. For example, if a layout lacked both
    // gender_title and twitter_title, id would be R.id.gender_title at the break. Only
    // gender_title would then be reported.
    missingId: {
      id = R.id.about_edittext;
      // findChildViewById returns whatever type the variable expects. A view that has this id but
      // a different class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      MultiAutoCompleteTextView aboutEdittext = ViewBindings.findChildViewById(rootView, id);
      if (aboutEdittext == null) {
        break missingId;
      }

      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.age_checkbox;
      CheckBox ageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ageCheckbox == null) {
        break missingId;
      }

      id = R.id.display_age_layout;
      LinearLayout displayAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayAgeLayout == null) {
        break missingId;
      }

      id = R.id.display_age_title;
      TextView displayAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayAgeTitle == null) {
        break missingId;
      }

      id = R.id.display_distance_title;
      TextView displayDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayDistanceTitle == null) {
        break missingId;
      }

      id = R.id.display_profile_title;
      TextView displayProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayProfileTitle == null) {
        break missingId;
      }

      id = R.id.distance_checkbox;
      CheckBox distanceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (distanceCheckbox == null) {
        break missingId;
      }

      id = R.id.gender_edittext;
      TextView genderEdittext = ViewBindings.findChildViewById(rootView, id);
      if (genderEdittext == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.instagram_edittext;
      TextView instagramEdittext = ViewBindings.findChildViewById(rootView, id);
      if (instagramEdittext == null) {
        break missingId;
      }

      id = R.id.instagram_layout;
      LinearLayout instagramLayout = ViewBindings.findChildViewById(rootView, id);
      if (instagramLayout == null) {
        break missingId;
      }

      id = R.id.instagram_title;
      TextView instagramTitle = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitle == null) {
        break missingId;
      }

      id = R.id.login_cardview;
      // Only this row uses the androidx CardView; a view with this id must be that class or a
      // subclass.
      CardView loginCardview = ViewBindings.findChildViewById(rootView, id);
      if (loginCardview == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.profile_checkbox;
      CheckBox profileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckbox == null) {
        break missingId;
      }

      id = R.id.twitter_edittext;
      TextView twitterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (twitterEdittext == null) {
        break missingId;
      }

      id = R.id.twitter_title;
      TextView twitterTitle = ViewBindings.findChildViewById(rootView, id);
      if (twitterTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded, so a layout whose
      // root is another class passes every check and fails only here.
      return new ActivityCreateProfileBinding((RelativeLayout) rootView, aboutEdittext, aboutLayout,
          aboutTitle, ageCheckbox, displayAgeLayout, displayAgeTitle, displayDistanceTitle,
          displayProfileTitle, distanceCheckbox, genderEdittext, genderLayout, genderTitle,
          instagramEdittext, instagramLayout, instagramTitle, loginCardview, nameEdittext,
          nameLayout, nameTitle, profileCheckbox, twitterEdittext, twitterTitle);
    }
    // The message carries the resource name, such as <package>:id/gender_title, rather than the
    // raw number, so the missing entry can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
