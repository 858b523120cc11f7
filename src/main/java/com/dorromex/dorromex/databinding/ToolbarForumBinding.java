/*
 * Binds the toolbar_forum layout, rooted in a Toolbar, to ten required descendant views: a cancel
 * button, badges, image buttons, a label, a search field, a language view and a LetterImageView.
 * inflate builds the tree and calls bind, which looks the views up one at a time in a fixed order
 * and passes them with the root to the private constructor. The first missing id aborts the chain,
 * so a failure reports only one missing view even when several are absent.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;

public final class ToolbarForumBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView chatBadge;

  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final TextView filterLabelTextView;

  @NonNull
  public final EditText forumSearchEditText;

  /**
   * Declared as TextView, so the layout may use any TextView subclass for it, a Button among them.
   */
  @NonNull
  public final TextView languageButton;

  @NonNull
  public final ImageButton moreOptionsButton;

  @NonNull
  public final TextView notificationsBadge;

  @NonNull
  public final ImageButton notificationsButton;

  @NonNull
  public final LetterImageView userProfileImageView;

  /**
   * Private, so instances come only from bind, after all ten lookups have returned non-null views.
   */
  private ToolbarForumBinding(@NonNull Toolbar rootView, @NonNull Button cancelButton,
      @NonNull TextView chatBadge, @NonNull ImageButton chatButton,
      @NonNull TextView filterLabelTextView, @NonNull EditText forumSearchEditText,
      @NonNull TextView languageButton, @NonNull ImageButton moreOptionsButton,
      @NonNull TextView notificationsBadge, @NonNull ImageButton notificationsButton,
      @NonNull LetterImageView userProfileImageView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chatBadge = chatBadge;
    this.chatButton = chatButton;
    this.filterLabelTextView = filterLabelTextView;
    this.forumSearchEditText = forumSearchEditText;
    this.languageButton = languageButton;
    this.moreOptionsButton = moreOptionsButton;
    this.notificationsBadge = notificationsBadge;
    this.notificationsButton = notificationsButton;
    this.userProfileImageView = userProfileImageView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarForumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-specific layout params; the three-argument form is needed when
    // the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent informs layout params only; attaching happens below on request, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarForumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id at the id that
    // failed. For example, if chatBadge and notificationsBadge are both absent, the chain stops at
    // chatBadge, the second lookup, and only chatBadge is named.
    missingId: {
      id = R.id.cancelButton;
      // The assignment casts to the declared type, so a view with this id but of the wrong class
      // throws ClassCastException instead of reaching the missing-id path.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chatBadge;
      TextView chatBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatBadge == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.filterLabelTextView;
      TextView filterLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterLabelTextView == null) {
        break missingId;
      }

      id = R.id.forumSearchEditText;
      // Typed EditText, so a plain TextView with this id would fail the cast here.
      EditText forumSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (forumSearchEditText == null) {
        break missingId;
      }

      id = R.id.languageButton;
      TextView languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.moreOptionsButton;
      ImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.notificationsBadge;
      TextView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      ImageButton notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.userProfileImageView;
      LetterImageView userProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImageView == null) {
        break missingId;
      }

      // Requires the layout's root to be a Toolbar; any other root type throws ClassCastException.
      return new ToolbarForumBinding((Toolbar) rootView, cancelButton, chatBadge, chatButton,
          filterLabelTextView, forumSearchEditText, languageButton, moreOptionsButton,
          notificationsBadge, notificationsButton, userProfileImageView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
