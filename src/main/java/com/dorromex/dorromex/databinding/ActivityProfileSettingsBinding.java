/*
 * Binds the profile settings layout to typed, non-null references for each of its required views.
 * inflate turns the layout resource into a view tree and hands its root to bind, which looks up
 * every required child by id and, once all are found, passes them to the private constructor.
 * Callers then read the public final fields, and getRoot hands back the same root that was bound.
 * Lookups run in a fixed order and stop at the first id not found, so a layout lacking any of
 * these views ends in an exception instead of a partly filled object.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.settings.SettingEditText;
import com.dorromex.dorromex.view.settings.SettingSocialEditText;
import com.dorromex.dorromex.view.settings.SettingTextView;

/**
 * Holds one reference per required view; instances come only from bind, because the constructor is
 * private and bind is the only code here that calls it.
 */
public final class ActivityProfileSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree; its runtime type must be RelativeLayout, because bind casts the root
   * to that class before building the object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bioCardview;

  @NonNull
  public final MultiAutoCompleteTextView bioEditText;

  @NonNull
  public final MaterialButton changePictureButton;

  /**
   * Typed as CheckBox whatever its name suggests, so callers get only CheckBox behaviour from it.
   */
  @NonNull
  public final CheckBox displayChartSwitch;

  @NonNull
  public final CardView infoCardview;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView profileImageview;

  @NonNull
  public final AppBarLayout profileSettingsAppBarLayout;

  @NonNull
  public final MaterialToolbar profileSettingsToolbar;

  @NonNull
  public final SettingEditText settingEdittextFullname;

  @NonNull
  public final SettingEditText settingEdittextName;

  @NonNull
  public final SettingSocialEditText settingDorromexUsernameEdittext;

  @NonNull
  public final SettingSocialEditText settingInstagramUsernameEdittext;

  @NonNull
  public final SettingTextView settingTextviewDob;

  @NonNull
  public final SettingTextView settingTextviewDst;

  @NonNull
  public final SettingTextView settingTextviewGender;

  @NonNull
  public final SettingTextView settingTextviewPob;

  @NonNull
  public final SettingTextView settingTextviewTimezone;

  @NonNull
  public final SettingTextView settingTextviewTob;

  @NonNull
  public final SettingSocialEditText settingTiktokUsernameEdittext;

  @NonNull
  public final SettingSocialEditText settingTwitterUsernameEdittext;

  @NonNull
  public final LinearProgressIndicator settingsLoadingIndicator;

  @NonNull
  public final CardView socialMediaCardview;

  @NonNull
  public final MaterialButton updateAboutButton;

  /**
   * A plain Button, unlike updateAboutButton and changePictureButton, which are MaterialButton;
   * code using it can rely only on Button methods.
   */
  @NonNull
  public final Button updateInfoButton;

  /**
   * Stores each view as given and checks nothing, since bind has already stopped on any null
   * before it gets here.
   */
  private ActivityProfileSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bioCardview, @NonNull MultiAutoCompleteTextView bioEditText,
      @NonNull MaterialButton changePictureButton, @NonNull CheckBox displayChartSwitch,
      @NonNull CardView infoCardview, @NonNull LinearLayout moreLayout,
      @NonNull ImageView profileImageview, @NonNull AppBarLayout profileSettingsAppBarLayout,
      @NonNull MaterialToolbar profileSettingsToolbar,
      @NonNull SettingEditText settingEdittextFullname,
      @NonNull SettingEditText settingEdittextName,
      @NonNull SettingSocialEditText settingDorromexUsernameEdittext,
      @NonNull SettingSocialEditText settingInstagramUsernameEdittext,
      @NonNull SettingTextView settingTextviewDob, @NonNull SettingTextView settingTextviewDst,
      @NonNull SettingTextView settingTextviewGender,
      @NonNull SettingTextView settingTextviewPob,
      @NonNull SettingTextView settingTextviewTimezone,
      @NonNull SettingTextView settingTextviewTob,
      @NonNull SettingSocialEditText settingTiktokUsernameEdittext,
      @NonNull SettingSocialEditText settingTwitterUsernameEdittext,
      @NonNull LinearProgressIndicator settingsLoadingIndicator,
      @NonNull CardView socialMediaCardview, @NonNull MaterialButton updateAboutButton,
      @NonNull Button updateInfoButton) {
    this.rootView = rootView;
    this.bioCardview = bioCardview;
    this.bioEditText = bioEditText;
    this.changePictureButton = changePictureButton;
    this.displayChartSwitch = displayChartSwitch;
    this.infoCardview = infoCardview;
    this.moreLayout = moreLayout;
    this.profileImageview = profileImageview;
    this.profileSettingsAppBarLayout = profileSettingsAppBarLayout;
    this.profileSettingsToolbar = profileSettingsToolbar;
    this.settingEdittextFullname = settingEdittextFullname;
    this.settingEdittextName = settingEdittextName;
    this.settingDorromexUsernameEdittext = settingDorromexUsernameEdittext;
    this.settingInstagramUsernameEdittext = settingInstagramUsernameEdittext;
    this.settingTextviewDob = settingTextviewDob;
    this.settingTextviewDst = settingTextviewDst;
    this.settingTextviewGender = settingTextviewGender;
    this.settingTextviewPob = settingTextviewPob;
    this.settingTextviewTimezone = settingTextviewTimezone;
    this.settingTextviewTob = settingTextviewTob;
    this.settingTiktokUsernameEdittext = settingTiktokUsernameEdittext;
    this.settingTwitterUsernameEdittext = settingTwitterUsernameEdittext;
    this.settingsLoadingIndicator = settingsLoadingIndicator;
    this.socialMediaCardview = socialMediaCardview;
    this.updateAboutButton = updateAboutButton;
    this.updateInfoButton = updateInfoButton;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowed from the View type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and its layout_ attributes are not
    // turned into layout params; the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params that fit it, and always with
    // attach set to false, so the view returned is the layout's own root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_profile_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so whenever a break leaves the block, id names the view
    // that was not found. For example, if the first four views are found but info_cardview is not,
    // id equals R.id.info_cardview and no later lookup runs.
    missingId: {
      id = R.id.bio_cardview;
      // findChildViewById searches below rootView and yields null when no view carries this id,
      // which is the only condition that triggers a break.
      CardView bioCardview = ViewBindings.findChildViewById(rootView, id);
      if (bioCardview == null) {
        break missingId;
      }

      id = R.id.bio_editText;
      MultiAutoCompleteTextView bioEditText = ViewBindings.findChildViewById(rootView, id);
      if (bioEditText == null) {
        break missingId;
      }

      id = R.id.change_picture_button;
      MaterialButton changePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (changePictureButton == null) {
        break missingId;
      }

      id = R.id.display_chart_switch;
      // findChildViewById is generic, so the cast to the declared type happens on this assignment;
      // a view of some other class under this id throws ClassCastException here rather than
      // breaking to the error below.
      CheckBox displayChartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayChartSwitch == null) {
        break missingId;
      }

      id = R.id.info_cardview;
      CardView infoCardview = ViewBindings.findChildViewById(rootView, id);
      if (infoCardview == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      ImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.profileSettingsAppBarLayout;
      AppBarLayout profileSettingsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.profileSettingsToolbar;
      MaterialToolbar profileSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.setting_edittext_fullname;
      SettingEditText settingEdittextFullname = ViewBindings.findChildViewById(rootView, id);
      if (settingEdittextFullname == null) {
        break missingId;
      }

      id = R.id.setting_edittext_name;
      SettingEditText settingEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (settingEdittextName == null) {
        break missingId;
      }

      id = R.id.setting_dorromex_username_edittext;
      SettingSocialEditText settingDorromexUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (settingDorromexUsernameEdittext == null) {
        break missingId;
      }

      id = R.id.setting_instagram_username_edittext;
      SettingSocialEditText settingInstagramUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (settingInstagramUsernameEdittext == null) {
        break missingId;
      }

      id = R.id.setting_textview_dob;
      SettingTextView settingTextviewDob = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewDob == null) {
        break missingId;
      }

      id = R.id.setting_textview_dst;
      SettingTextView settingTextviewDst = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewDst == null) {
        break missingId;
      }

      id = R.id.setting_textview_gender;
      SettingTextView settingTextviewGender = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewGender == null) {
        break missingId;
      }

      id = R.id.setting_textview_pob;
      SettingTextView settingTextviewPob = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewPob == null) {
        break missingId;
      }

      id = R.id.setting_textview_timezone;
      SettingTextView settingTextviewTimezone = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewTimezone == null) {
        break missingId;
      }

      id = R.id.setting_textview_tob;
      SettingTextView settingTextviewTob = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewTob == null) {
        break missingId;
      }

      id = R.id.setting_tiktok_username_edittext;
      SettingSocialEditText settingTiktokUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (settingTiktokUsernameEdittext == null) {
        break missingId;
      }

      id = R.id.setting_twitter_username_edittext;
      SettingSocialEditText settingTwitterUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (settingTwitterUsernameEdittext == null) {
        break missingId;
      }

      id = R.id.settingsLoadingIndicator;
      LinearProgressIndicator settingsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.social_media_cardview;
      CardView socialMediaCardview = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaCardview == null) {
        break missingId;
      }

      id = R.id.updateAboutButton;
      MaterialButton updateAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAboutButton == null) {
        break missingId;
      }

      id = R.id.updateInfoButton;
      // Last lookup; once it passes, every local holds a non-null view, which matches the @NonNull
      // promise on the fields.
      Button updateInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast still throws ClassCastException if the
      // root is not a RelativeLayout, even though every child was found.
      return new ActivityProfileSettingsBinding((RelativeLayout) rootView, bioCardview,
          bioEditText, changePictureButton, displayChartSwitch, infoCardview, moreLayout,
          profileImageview, profileSettingsAppBarLayout, profileSettingsToolbar,
          settingEdittextFullname, settingEdittextName, settingDorromexUsernameEdittext,
          settingInstagramUsernameEdittext, settingTextviewDob, settingTextviewDst,
          settingTextviewGender, settingTextviewPob, settingTextviewTimezone, settingTextviewTob,
          settingTiktokUsernameEdittext, settingTwitterUsernameEdittext, settingsLoadingIndicator,
          socialMediaCardview, updateAboutButton, updateInfoButton);
    }
    // Reached only through a break, because the block returns on success. getResourceName turns
    // the numeric id into its full package:type/entry name, so the message names the view instead
    // of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods yield either a fully
    // filled binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
