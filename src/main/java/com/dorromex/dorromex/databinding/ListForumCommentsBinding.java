/*
 * Binds the list_forum_comments layout, a RelativeLayout holding the parts of one forum comment:
 * author name, image and role chips, content, date, likes, a media image, a nested reply view, and
 * pin, reply and options buttons. inflate creates the tree, and bind resolves each required child
 * by id, stopping at the first absent one and throwing with its resource name. Only after all
 * twelve lookups succeed does the private constructor store the references, so every public field
 * is non-null. forumCommentsLayout is not looked up; it is the root itself.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.CommentReplyView;
import com.dorromex.dorromex.view.LetterImageView;

/**
 * Holds fourteen view references, thirteen public plus the private root, with forumCommentsLayout
 * and rootView pointing at one RelativeLayout.
 */
public final class ListForumCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SocialTextView commentContentTextview;

  @NonNull
  public final TextView commentDateTextview;

  @NonNull
  public final TextView commentLikesTextview;

  @NonNull
  public final ShapeableImageView commentMediaImageview;

  @NonNull
  public final ImageButton commentOptionsButton;

  @NonNull
  public final CommentReplyView commentReplyView;

  @NonNull
  public final LetterImageView commentUserImageview;

  @NonNull
  public final Chip commentUserRoleChip;

  @NonNull
  public final ChipGroup commentUserRolesChipgroup;

  @NonNull
  public final TextView commentUserTextview;

  /**
   * Same object as rootView, so code holding this field and code calling getRoot act on one view.
   */
  @NonNull
  public final RelativeLayout forumCommentsLayout;

  @NonNull
  public final ImageButton pinButton;

  @NonNull
  public final ImageButton replyButton;

  /**
   * Private: the only caller is bind, after every lookup has returned a non-null view.
   */
  private ListForumCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull SocialTextView commentContentTextview, @NonNull TextView commentDateTextview,
      @NonNull TextView commentLikesTextview, @NonNull ShapeableImageView commentMediaImageview,
      @NonNull ImageButton commentOptionsButton, @NonNull CommentReplyView commentReplyView,
      @NonNull LetterImageView commentUserImageview, @NonNull Chip commentUserRoleChip,
      @NonNull ChipGroup commentUserRolesChipgroup, @NonNull TextView commentUserTextview,
      @NonNull RelativeLayout forumCommentsLayout, @NonNull ImageButton pinButton,
      @NonNull ImageButton replyButton) {
    this.rootView = rootView;
    this.commentContentTextview = commentContentTextview;
    this.commentDateTextview = commentDateTextview;
    this.commentLikesTextview = commentLikesTextview;
    this.commentMediaImageview = commentMediaImageview;
    this.commentOptionsButton = commentOptionsButton;
    this.commentReplyView = commentReplyView;
    this.commentUserImageview = commentUserImageview;
    this.commentUserRoleChip = commentUserRoleChip;
    this.commentUserRolesChipgroup = commentUserRolesChipgroup;
    this.commentUserTextview = commentUserTextview;
    this.forumCommentsLayout = forumCommentsLayout;
    this.pinButton = pinButton;
    this.replyButton = replyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListForumCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListForumCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; parent only supplies
    // layout parameters, and the addView below attaches by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_forum_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing a view throws
    // after addView has already placed it in parent.
    return bind(root);
  }

  @NonNull
  public static ListForumCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comment_content_textview;
      // The type of the receiving variable fixes the expected class; a view with this id of
      // another class fails with ClassCastException instead of the missing-view error.
      SocialTextView commentContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentContentTextview == null) {
        break missingId;
      }

      id = R.id.comment_date_textview;
      TextView commentDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentDateTextview == null) {
        break missingId;
      }

      id = R.id.comment_likes_textview;
      TextView commentLikesTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentLikesTextview == null) {
        break missingId;
      }

      id = R.id.comment_media_imageview;
      ShapeableImageView commentMediaImageview = ViewBindings.findChildViewById(rootView, id);
      if (commentMediaImageview == null) {
        break missingId;
      }

      id = R.id.comment_options_button;
      ImageButton commentOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentOptionsButton == null) {
        break missingId;
      }

      id = R.id.comment_reply_view;
      CommentReplyView commentReplyView = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyView == null) {
        break missingId;
      }

      id = R.id.comment_user_imageview;
      LetterImageView commentUserImageview = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImageview == null) {
        break missingId;
      }

      id = R.id.comment_user_role_chip;
      // Both the single role chip and the chip group are required; a layout that drops either one
      // makes bind throw.
      Chip commentUserRoleChip = ViewBindings.findChildViewById(rootView, id);
      if (commentUserRoleChip == null) {
        break missingId;
      }

      id = R.id.comment_user_roles_chipgroup;
      ChipGroup commentUserRolesChipgroup = ViewBindings.findChildViewById(rootView, id);
      if (commentUserRolesChipgroup == null) {
        break missingId;
      }

      id = R.id.comment_user_textview;
      TextView commentUserTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentUserTextview == null) {
        break missingId;
      }

      // The root needs no search and cannot be missing, so no id is set here; a break at a later
      // step still reports pin_button or reply_button.
      RelativeLayout forumCommentsLayout = (RelativeLayout) rootView;

      id = R.id.pin_button;
      ImageButton pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      return new ListForumCommentsBinding((RelativeLayout) rootView, commentContentTextview,
          commentDateTextview, commentLikesTextview, commentMediaImageview, commentOptionsButton,
          commentReplyView, commentUserImageview, commentUserRoleChip, commentUserRolesChipgroup,
          commentUserTextview, forumCommentsLayout, pinButton, replyButton);
    }
    // id holds the first failed lookup. With the media image and the reply button both absent, the
    // message names comment_media_imageview because it is tried earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
