/*
 * Holds typed references to the forum thread screen's views. The inflate methods build the tree
 * from R.layout.activity_forum_thread and hand its root to bind. bind finds eleven child views by
 * ID and passes them, with the root, to the private constructor, so every field is set once and
 * never changes. Callers use getRoot() as the content view and the public fields to reach each
 * child without further lookups.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.CommentReplyView;

public final class ActivityForumThreadBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which returns the same RelativeLayout that bind
   * cast from the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachedMediaImageview;

  @NonNull
  public final CommentReplyView commentReplyView;

  @NonNull
  public final SocialAutoCompleteTextView editText;

  @NonNull
  public final RelativeLayout editTextLayout;

  @NonNull
  public final AppBarLayout forumThreadsAppBarLayout;

  @NonNull
  public final MaterialToolbar forumThreadsToolbar;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearProgressIndicator loadingIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check
   * there.
   */
  private ActivityForumThreadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachedMediaImageview, @NonNull CommentReplyView commentReplyView,
      @NonNull SocialAutoCompleteTextView editText, @NonNull RelativeLayout editTextLayout,
      @NonNull AppBarLayout forumThreadsAppBarLayout, @NonNull MaterialToolbar forumThreadsToolbar,
      @NonNull ImageButton imageButton, @NonNull LinearProgressIndicator loadingIndicatorView,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton sendButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.attachedMediaImageview = attachedMediaImageview;
    this.commentReplyView = commentReplyView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.forumThreadsAppBarLayout = forumThreadsAppBarLayout;
    this.forumThreadsToolbar = forumThreadsToolbar;
    this.imageButton = imageButton;
    this.loadingIndicatorView = loadingIndicatorView;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the root held since construction; every call yields the same instance, so it can be
   * given to setContentView or added to a parent once.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() into the
   * window or a container itself.
   */
  @NonNull
  public static ActivityForumThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ActivityForumThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, and bind needs that root; passing parent still lets the root's layout parameters be
    // created for that parent type.
    View root = inflater.inflate(R.layout.activity_forum_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumThreadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each successful lookup falls through to the return inside this block, while any break leaves
    // id holding the ID that was not found. Because lookups run in the order shown, if both
    // editText and sendButton were absent only editText would be reported.
    missingId: {
      id = R.id.attached_media_imageview;
      ImageView attachedMediaImageview = ViewBindings.findChildViewById(rootView, id);
      if (attachedMediaImageview == null) {
        break missingId;
      }

      id = R.id.comment_reply_view;
      CommentReplyView commentReplyView = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyView == null) {
        break missingId;
      }

      id = R.id.editText;
      SocialAutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      RelativeLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.forumThreadsAppBarLayout;
      AppBarLayout forumThreadsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumThreadsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.forumThreadsToolbar;
      MaterialToolbar forumThreadsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forumThreadsToolbar == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorView;
      LinearProgressIndicator loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails here
      // with ClassCastException after all children were found.
      return new ActivityForumThreadBinding((RelativeLayout) rootView, attachedMediaImageview,
          commentReplyView, editText, editTextLayout, forumThreadsAppBarLayout,
          forumThreadsToolbar, imageButton, loadingIndicatorView, recyclerView, sendButton,
          swipeRefreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing send
    // button is named by a string ending in ":id/sendButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lost a required view fail at bind
    // time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
