/*
 * Binds the account-settings layout: a LinearLayout root plus eleven child views, each held in a
 * public final field so callers reach them without their own lookups. inflate creates the tree
 * from the layout resource and passes it to bind, which looks up every child by id and constructs
 * the binding only when all are found. A binding therefore never holds a null field; a missing
 * view instead raises a NullPointerException naming its resource.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.settings.SettingTextView;

public final class ActivityAccountSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; kept private so it is reached only through
   * that accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout accountAppBarLayout;

  @NonNull
  public final CardView accountCardview;

  @NonNull
  public final MaterialToolbar accountToolbar;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final MaterialCardView modLayout;

  @NonNull
  public final MaterialButton modOptOutButton;

  @NonNull
  public final MaterialButton mutedUsersButton;

  @NonNull
  public final MaterialButton myChartsButton;

  /**
   * App-specific view type; bind finds it like the others and requires it to be present.
   */
  @NonNull
  public final SettingTextView settingTextviewEmail;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so each argument is
   * non-null.
   */
  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout accountAppBarLayout, @NonNull CardView accountCardview,
      @NonNull MaterialToolbar accountToolbar, @NonNull MaterialButton changePasswordButton,
      @NonNull MaterialButton deleteAccountButton, @NonNull MaterialButton logoutButton,
      @NonNull MaterialCardView modLayout, @NonNull MaterialButton modOptOutButton,
      @NonNull MaterialButton mutedUsersButton, @NonNull MaterialButton myChartsButton,
      @NonNull SettingTextView settingTextviewEmail) {
    this.rootView = rootView;
    this.accountAppBarLayout = accountAppBarLayout;
    this.accountCardview = accountCardview;
    this.accountToolbar = accountToolbar;
    this.changePasswordButton = changePasswordButton;
    this.deleteAccountButton = deleteAccountButton;
    this.logoutButton = logoutButton;
    this.modLayout = modLayout;
    this.modOptOutButton = modOptOutButton;
    this.mutedUsersButton = mutedUsersButton;
    this.myChartsButton = myChartsButton;
    this.settingTextviewEmail = settingTextviewEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can use its layout params; attachment, if asked for, is
    // done by addView below so the tree is not added twice.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the first in this
      // sequence is the one reported.
      id = R.id.accountAppBarLayout;
      // findChildViewById searches the views beneath rootView; a view of the wrong type at this id
      // fails with ClassCastException on assignment, not with the missing-view error.
      AppBarLayout accountAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountAppBarLayout == null) {
        break missingId;
      }

      id = R.id.account_cardview;
      CardView accountCardview = ViewBindings.findChildViewById(rootView, id);
      if (accountCardview == null) {
        break missingId;
      }

      id = R.id.accountToolbar;
      MaterialToolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.mod_layout;
      MaterialCardView modLayout = ViewBindings.findChildViewById(rootView, id);
      if (modLayout == null) {
        break missingId;
      }

      id = R.id.mod_opt_out_button;
      MaterialButton modOptOutButton = ViewBindings.findChildViewById(rootView, id);
      if (modOptOutButton == null) {
        break missingId;
      }

      id = R.id.muted_users_button;
      MaterialButton mutedUsersButton = ViewBindings.findChildViewById(rootView, id);
      if (mutedUsersButton == null) {
        break missingId;
      }

      id = R.id.my_charts_button;
      MaterialButton myChartsButton = ViewBindings.findChildViewById(rootView, id);
      if (myChartsButton == null) {
        break missingId;
      }

      id = R.id.setting_textview_email;
      SettingTextView settingTextviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingTextviewEmail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, accountAppBarLayout,
          accountCardview, accountToolbar, changePasswordButton, deleteAccountButton, logoutButton,
          modLayout, modOptOutButton, mutedUsersButton, myChartsButton, settingTextviewEmail);
    }
    // Reached only by a break, so id holds the first missing view; for example, if logout_button
    // is absent, getResourceName yields a name ending in id/logout_button and the message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
