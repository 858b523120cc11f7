/*
 * Holds typed references to the views of the settings layout so callers can reach them without
 * doing their own lookups. A binding comes either from inflate, which inflates
 * R.layout.activity_settings and hands the new root to bind, or from calling bind directly on a
 * root view already inflated from that layout. bind looks up each required child id in a fixed
 * order and builds the binding only once every one is found; the first absent id stops it with a
 * NullPointerException naming that id. The root must be a ScrollView, and it is stored both as the
 * private root and as the public mainScrollview.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dorromex.dorromex.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so the references never change for the life of the binding.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to ScrollView
   * before it ends up here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView accountCardview;

  @NonNull
  public final CardView bioCardview;

  /**
   * Typed as MultiAutoCompleteTextView rather than EditText, so callers can use that class's
   * methods on the bio input without casting.
   */
  @NonNull
  public final MultiAutoCompleteTextView bioEditText;

  /**
   * One of three SmoothProgressBar fields, along with infoLoadingIndicator and
   * pictureLoadingIndicator; each is bound by its own id, so each one can be shown or hidden on
   * its own.
   */
  @NonNull
  public final SmoothProgressBar bioLoadingIndicator;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final Button changePictureButton;

  @NonNull
  public final CardView changePictureCardview;

  @NonNull
  public final CardView chatOptionsCardview;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final CardView deleteAccountCardview;

  /**
   * Typed as the Material SwitchMaterial, so the view at display_profile_switch must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial displayProfileSwitch;

  @NonNull
  public final LinearLayout dobLayout;

  @NonNull
  public final TextView dobTextview;

  @NonNull
  public final TextView dobTitle;

  @NonNull
  public final LinearLayout dstLayout;

  @NonNull
  public final TextView dstTextview;

  @NonNull
  public final TextView dstTitle;

  @NonNull
  public final TextView emailTextview;

  /**
   * Separate from nameEdittext further down; the two are bound by different ids
   * (full_name_edittext and name_edittext) but share a type, so mixing them up in calling code
   * would still compile.
   */
  @NonNull
  public final EditText fullNameEdittext;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderTextview;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final LinearLayout dorromexUsernameLayout;

  @NonNull
  public final TextView dorromexUsernameTextview;

  @NonNull
  public final CardView infoCardview;

  @NonNull
  public final SmoothProgressBar infoLoadingIndicator;

  @NonNull
  public final EditText instagramEdittext;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CardView loginCardview;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final CardView logoutCardview;

  /**
   * The same object as rootView: bind fills it by casting the root itself rather than by searching
   * for an id.
   */
  @NonNull
  public final ScrollView mainScrollview;

  @NonNull
  public final Button mutedUsersButton;

  @NonNull
  public final Button myChartsButton;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final SmoothProgressBar pictureLoadingIndicator;

  @NonNull
  public final ImageView profileImageview;

  @NonNull
  public final CardView socialMediaCardview;

  @NonNull
  public final EditText tiktokEdittext;

  @NonNull
  public final LinearLayout timezoneLayout;

  @NonNull
  public final TextView timezoneTextview;

  @NonNull
  public final TextView timezoneTitle;

  @NonNull
  public final LinearLayout tobLayout;

  @NonNull
  public final TextView tobTextview;

  @NonNull
  public final TextView tobTitle;

  @NonNull
  public final EditText twitterEdittext;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The parameter
   * order must match the argument list in bind exactly: long runs of neighbouring parameters share
   * a type (the TextView and LinearLayout groups, for example), so a swap would compile without
   * error and bind the wrong view.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull CardView accountCardview,
      @NonNull CardView bioCardview, @NonNull MultiAutoCompleteTextView bioEditText,
      @NonNull SmoothProgressBar bioLoadingIndicator, @NonNull Button changePasswordButton,
      @NonNull Button changePictureButton, @NonNull CardView changePictureCardview,
      @NonNull CardView chatOptionsCardview, @NonNull Button deleteAccountButton,
      @NonNull CardView deleteAccountCardview, @NonNull SwitchMaterial displayProfileSwitch,
      @NonNull LinearLayout dobLayout, @NonNull TextView dobTextview, @NonNull TextView dobTitle,
      @NonNull LinearLayout dstLayout, @NonNull TextView dstTextview, @NonNull TextView dstTitle,
      @NonNull TextView emailTextview, @NonNull EditText fullNameEdittext,
      @NonNull LinearLayout genderLayout, @NonNull TextView genderTextview,
      @NonNull TextView genderTitle, @NonNull LinearLayout dorromexUsernameLayout,
      @NonNull TextView dorromexUsernameTextview, @NonNull CardView infoCardview,
      @NonNull SmoothProgressBar infoLoadingIndicator, @NonNull EditText instagramEdittext,
      @NonNull Button loginButton, @NonNull CardView loginCardview, @NonNull Button logoutButton,
      @NonNull CardView logoutCardview, @NonNull ScrollView mainScrollview,
      @NonNull Button mutedUsersButton, @NonNull Button myChartsButton,
      @NonNull EditText nameEdittext, @NonNull SmoothProgressBar pictureLoadingIndicator,
      @NonNull ImageView profileImageview, @NonNull CardView socialMediaCardview,
      @NonNull EditText tiktokEdittext, @NonNull LinearLayout timezoneLayout,
      @NonNull TextView timezoneTextview, @NonNull TextView timezoneTitle,
      @NonNull LinearLayout tobLayout, @NonNull TextView tobTextview, @NonNull TextView tobTitle,
      @NonNull EditText twitterEdittext) {
    this.rootView = rootView;
    this.accountCardview = accountCardview;
    this.bioCardview = bioCardview;
    this.bioEditText = bioEditText;
    this.bioLoadingIndicator = bioLoadingIndicator;
    this.changePasswordButton = changePasswordButton;
    this.changePictureButton = changePictureButton;
    this.changePictureCardview = changePictureCardview;
    this.chatOptionsCardview = chatOptionsCardview;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountCardview = deleteAccountCardview;
    this.displayProfileSwitch = displayProfileSwitch;
    this.dobLayout = dobLayout;
    this.dobTextview = dobTextview;
    this.dobTitle = dobTitle;
    this.dstLayout = dstLayout;
    this.dstTextview = dstTextview;
    this.dstTitle = dstTitle;
    this.emailTextview = emailTextview;
    this.fullNameEdittext = fullNameEdittext;
    this.genderLayout = genderLayout;
    this.genderTextview = genderTextview;
    this.genderTitle = genderTitle;
    this.dorromexUsernameLayout = dorromexUsernameLayout;
    this.dorromexUsernameTextview = dorromexUsernameTextview;
    this.infoCardview = infoCardview;
    this.infoLoadingIndicator = infoLoadingIndicator;
    this.instagramEdittext = instagramEdittext;
    this.loginButton = loginButton;
    this.loginCardview = loginCardview;
    this.logoutButton = logoutButton;
    this.logoutCardview = logoutCardview;
    this.mainScrollview = mainScrollview;
    this.mutedUsersButton = mutedUsersButton;
    this.myChartsButton = myChartsButton;
    this.nameEdittext = nameEdittext;
    this.pictureLoadingIndicator = pictureLoadingIndicator;
    this.profileImageview = profileImageview;
    this.socialMediaCardview = socialMediaCardview;
    this.tiktokEdittext = tiktokEdittext;
    this.timezoneLayout = timezoneLayout;
    this.timezoneTextview = timezoneTextview;
    this.timezoneTitle = timezoneTitle;
    this.tobLayout = tobLayout;
    this.tobTextview = tobTextview;
    this.tobTitle = tobTitle;
    this.twitterEdittext = twitterEdittext;
  }

  /**
   * Implements ViewBinding; the narrower ScrollView return type lets callers use scroll methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without parent layout parameters and is never
   * attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false and attaches afterwards, so bind receives the
   * layout's own root rather than the parent. Passing parent still lets the inflater build layout
   * parameters for the root. When attachToParent is true, parent must not be null, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so both paths check the same
    // set of ids.
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_settings, not only one made by inflate. Ids are
   * checked in field order, and the locals collected here become the constructor arguments at the
   * end.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is set again just before each lookup, so when a break leaves this block it still holds
    // the id that failed. For example, with account_cardview present and bio_cardview absent, the
    // second check breaks with id equal to R.id.bio_cardview, and the exception message ends with
    // that name.
    missingId: {
      id = R.id.account_cardview;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when nothing has the id. Its generic result is cast to the declared local type,
      // so a view of the wrong class throws ClassCastException before it reaches the null check.
      CardView accountCardview = ViewBindings.findChildViewById(rootView, id);
      if (accountCardview == null) {
        break missingId;
      }

      id = R.id.bio_cardview;
      CardView bioCardview = ViewBindings.findChildViewById(rootView, id);
      if (bioCardview == null) {
        break missingId;
      }

      id = R.id.bio_editText;
      // This id is spelled bio_editText with a capital T, unlike the _edittext ids further down;
      // an R.id reference must match the layout's spelling exactly.
      MultiAutoCompleteTextView bioEditText = ViewBindings.findChildViewById(rootView, id);
      if (bioEditText == null) {
        break missingId;
      }

      id = R.id.bio_loading_indicator;
      SmoothProgressBar bioLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bioLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_picture_button;
      Button changePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (changePictureButton == null) {
        break missingId;
      }

      id = R.id.change_picture_cardview;
      CardView changePictureCardview = ViewBindings.findChildViewById(rootView, id);
      if (changePictureCardview == null) {
        break missingId;
      }

      id = R.id.chat_options_cardview;
      CardView chatOptionsCardview = ViewBindings.findChildViewById(rootView, id);
      if (chatOptionsCardview == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_cardview;
      CardView deleteAccountCardview = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCardview == null) {
        break missingId;
      }

      id = R.id.display_profile_switch;
      SwitchMaterial displayProfileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayProfileSwitch == null) {
        break missingId;
      }

      id = R.id.dob_layout;
      LinearLayout dobLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.dob_textview;
      TextView dobTextview = ViewBindings.findChildViewById(rootView, id);
      if (dobTextview == null) {
        break missingId;
      }

      id = R.id.dob_title;
      TextView dobTitle = ViewBindings.findChildViewById(rootView, id);
      if (dobTitle == null) {
        break missingId;
      }

      id = R.id.dst_layout;
      LinearLayout dstLayout = ViewBindings.findChildViewById(rootView, id);
      if (dstLayout == null) {
        break missingId;
      }

      id = R.id.dst_textview;
      TextView dstTextview = ViewBindings.findChildViewById(rootView, id);
      if (dstTextview == null) {
        break missingId;
      }

      id = R.id.dst_title;
      TextView dstTitle = ViewBindings.findChildViewById(rootView, id);
      if (dstTitle == null) {
        break missingId;
      }

      id = R.id.email_textview;
      TextView emailTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailTextview == null) {
        break missingId;
      }

      id = R.id.full_name_edittext;
      EditText fullNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEdittext == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_textview;
      TextView genderTextview = ViewBindings.findChildViewById(rootView, id);
      if (genderTextview == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      // The two dorromex username views are checked between the gender views and info_cardview,
      // the same place they hold among the fields and constructor parameters.
      id = R.id.dorromex_username_layout;
      LinearLayout dorromexUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dorromexUsernameLayout == null) {
        break missingId;
      }

      id = R.id.dorromex_username_textview;
      TextView dorromexUsernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (dorromexUsernameTextview == null) {
        break missingId;
      }

      id = R.id.info_cardview;
      CardView infoCardview = ViewBindings.findChildViewById(rootView, id);
      if (infoCardview == null) {
        break missingId;
      }

      id = R.id.info_loading_indicator;
      SmoothProgressBar infoLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.instagram_edittext;
      EditText instagramEdittext = ViewBindings.findChildViewById(rootView, id);
      if (instagramEdittext == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_cardview;
      CardView loginCardview = ViewBindings.findChildViewById(rootView, id);
      if (loginCardview == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_cardview;
      CardView logoutCardview = ViewBindings.findChildViewById(rootView, id);
      if (logoutCardview == null) {
        break missingId;
      }

      // The root itself serves as the main scroll view, with no lookup and no null check. A root
      // that is not a ScrollView throws ClassCastException here, and only after all the lookups
      // above have passed.
      ScrollView mainScrollview = (ScrollView) rootView;

      id = R.id.muted_users_button;
      Button mutedUsersButton = ViewBindings.findChildViewById(rootView, id);
      if (mutedUsersButton == null) {
        break missingId;
      }

      id = R.id.my_charts_button;
      Button myChartsButton = ViewBindings.findChildViewById(rootView, id);
      if (myChartsButton == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.picture_loading_indicator;
      SmoothProgressBar pictureLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pictureLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      ImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.social_media_cardview;
      CardView socialMediaCardview = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaCardview == null) {
        break missingId;
      }

      id = R.id.tiktok_edittext;
      EditText tiktokEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tiktokEdittext == null) {
        break missingId;
      }

      id = R.id.timezone_layout;
      LinearLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLayout == null) {
        break missingId;
      }

      id = R.id.timezone_textview;
      TextView timezoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTextview == null) {
        break missingId;
      }

      id = R.id.timezone_title;
      TextView timezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTitle == null) {
        break missingId;
      }

      id = R.id.tob_layout;
      LinearLayout tobLayout = ViewBindings.findChildViewById(rootView, id);
      if (tobLayout == null) {
        break missingId;
      }

      id = R.id.tob_textview;
      TextView tobTextview = ViewBindings.findChildViewById(rootView, id);
      if (tobTextview == null) {
        break missingId;
      }

      id = R.id.tob_title;
      TextView tobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tobTitle == null) {
        break missingId;
      }

      id = R.id.twitter_edittext;
      EditText twitterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (twitterEdittext == null) {
        break missingId;
      }

      // Every local is non-null at this point. rootView is cast to ScrollView again for the
      // private root, so the same object is passed twice, once as the root and once as
      // mainScrollview.
      return new ActivitySettingsBinding((ScrollView) rootView, accountCardview, bioCardview,
          bioEditText, bioLoadingIndicator, changePasswordButton, changePictureButton,
          changePictureCardview, chatOptionsCardview, deleteAccountButton, deleteAccountCardview,
          displayProfileSwitch, dobLayout, dobTextview, dobTitle, dstLayout, dstTextview, dstTitle,
          emailTextview, fullNameEdittext, genderLayout, genderTextview, genderTitle,
          dorromexUsernameLayout, dorromexUsernameTextview, infoCardview, infoLoadingIndicator,
          instagramEdittext, loginButton, loginCardview, logoutButton, logoutCardview,
          mainScrollview, mutedUsersButton, myChartsButton, nameEdittext, pictureLoadingIndicator,
          profileImageview, socialMediaCardview, tiktokEdittext, timezoneLayout, timezoneTextview,
          timezoneTitle, tobLayout, tobTextview, tobTitle, twitterEdittext);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as one ending in id/bio_cardview, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
