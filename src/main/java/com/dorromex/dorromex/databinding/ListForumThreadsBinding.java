/*
 * Binds the list_forum_threads layout, whose root is a MaterialCardView holding one thread's title
 * and content, author name, image and role chips, date, like, comment and view counts, a media
 * image, a poll view, a separator, and favorite and options buttons. inflate builds the tree and
 * passes it to bind, which resolves sixteen children by id in a fixed order and throws with the
 * resource name of the first one missing. Only then does the private constructor store every
 * reference, so no public field is null. forumMaterialCardView is the root itself rather than a
 * looked-up child.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;
import com.dorromex.dorromex.view.PollView;

/**
 * Eighteen references in all: the private root and seventeen public views, one of which,
 * forumMaterialCardView, is that root again.
 */
public final class ListForumThreadsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView commentsTextview;

  /**
   * Found under the root by id like the other children, so the layout must give this
   * ConstraintLayout the id constraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SocialTextView contentTextview;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final MaterialCardView forumMaterialCardView;

  @NonNull
  public final LetterImageView imageview;

  @NonNull
  public final TextView likesTextview;

  @NonNull
  public final ShapeableImageView mediaImageview;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final PollView pollView;

  /**
   * Typed as plain View, so bind accepts any view class carrying the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final SocialTextView titleTextview;

  @NonNull
  public final Chip userRoleChip;

  @NonNull
  public final ChipGroup userRolesChipgroup;

  @NonNull
  public final TextView userTextview;

  @NonNull
  public final TextView viewsTextview;

  /**
   * Private, reached only from bind once all sixteen lookups have returned views.
   */
  private ListForumThreadsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView commentsTextview, @NonNull ConstraintLayout constraintLayout,
      @NonNull SocialTextView contentTextview, @NonNull TextView dateTextview,
      @NonNull ImageButton favoriteButton, @NonNull MaterialCardView forumMaterialCardView,
      @NonNull LetterImageView imageview, @NonNull TextView likesTextview,
      @NonNull ShapeableImageView mediaImageview, @NonNull ImageButton optionsButton,
      @NonNull PollView pollView, @NonNull View separator, @NonNull SocialTextView titleTextview,
      @NonNull Chip userRoleChip, @NonNull ChipGroup userRolesChipgroup,
      @NonNull TextView userTextview, @NonNull TextView viewsTextview) {
    this.rootView = rootView;
    this.commentsTextview = commentsTextview;
    this.constraintLayout = constraintLayout;
    this.contentTextview = contentTextview;
    this.dateTextview = dateTextview;
    this.favoriteButton = favoriteButton;
    this.forumMaterialCardView = forumMaterialCardView;
    this.imageview = imageview;
    this.likesTextview = likesTextview;
    this.mediaImageview = mediaImageview;
    this.optionsButton = optionsButton;
    this.pollView = pollView;
    this.separator = separator;
    this.titleTextview = titleTextview;
    this.userRoleChip = userRoleChip;
    this.userRolesChipgroup = userRolesChipgroup;
    this.userTextview = userTextview;
    this.viewsTextview = viewsTextview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListForumThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListForumThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attaching happens
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_forum_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ListForumThreadsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes id before searching, which is what lets the code after the block name the
    // failed view; a step added without setting id would report the previous view instead.
    missingId: {
      id = R.id.comments_textview;
      TextView commentsTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextview == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      SocialTextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // The cast here and the one in the return both need a MaterialCardView root. No id is set,
      // so a later failure still reports its own id.
      MaterialCardView forumMaterialCardView = (MaterialCardView) rootView;

      id = R.id.imageview;
      // The variable's type fixes the class expected for each id; a view with the imageview id
      // that is not a LetterImageView throws ClassCastException, not the missing-view error.
      LetterImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.likes_textview;
      TextView likesTextview = ViewBindings.findChildViewById(rootView, id);
      if (likesTextview == null) {
        break missingId;
      }

      id = R.id.media_imageview;
      ShapeableImageView mediaImageview = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageview == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.poll_view;
      PollView pollView = ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_textview;
      SocialTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.user_role_chip;
      Chip userRoleChip = ViewBindings.findChildViewById(rootView, id);
      if (userRoleChip == null) {
        break missingId;
      }

      id = R.id.user_roles_chipgroup;
      ChipGroup userRolesChipgroup = ViewBindings.findChildViewById(rootView, id);
      if (userRolesChipgroup == null) {
        break missingId;
      }

      id = R.id.user_textview;
      TextView userTextview = ViewBindings.findChildViewById(rootView, id);
      if (userTextview == null) {
        break missingId;
      }

      id = R.id.views_textview;
      TextView viewsTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewsTextview == null) {
        break missingId;
      }

      return new ListForumThreadsBinding((MaterialCardView) rootView, commentsTextview,
          constraintLayout, contentTextview, dateTextview, favoriteButton, forumMaterialCardView,
          imageview, likesTextview, mediaImageview, optionsButton, pollView, separator,
          titleTextview, userRoleChip, userRolesChipgroup, userTextview, viewsTextview);
    }
    // With poll_view and views_textview both absent, the checks stop at poll_view, so only that
    // name reaches the exception message and views_textview is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
