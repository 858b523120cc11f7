/*
 * Binds the fifteen child views of the activity_forum_post layout to public final fields, under a
 * RelativeLayout root that getRoot returns. The views include edit texts, plain and Material
 * buttons, a button toggle group, image views, an app bar with toolbar, a layout container and a
 * linear progress indicator. inflate creates the tree and passes it to bind. bind checks the ids
 * in a fixed order and throws a NullPointerException naming the first absent one, so a returned
 * binding has no null field. Instances are immutable once built; the binding only holds references
 * and sets no listeners or state on the views.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

public final class ActivityForumPostBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind obtains it by casting the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSurface;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final AppBarLayout forumPostAppBarLayout;

  /**
   * Typed as MaterialButtonToggleGroup, so bind fails with a ClassCastException, not the
   * missing-view message, if the view with this id is of another type.
   */
  @NonNull
  public final MaterialButtonToggleGroup forumPostToggleGroup;

  @NonNull
  public final MaterialToolbar forumPostToolbar;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final ImageView mediaImageview;

  @NonNull
  public final EditText negativeEditText;

  /**
   * Declared as plain Button, so only Button members are reachable through this field even when
   * the view is a subclass.
   */
  @NonNull
  public final Button pollGroupButton;

  @NonNull
  public final LinearLayout pollLayout;

  @NonNull
  public final EditText positiveEditText;

  /**
   * Unlike the two group buttons, this field is typed as MaterialButton, so Material-specific
   * members are available on it.
   */
  @NonNull
  public final MaterialButton postButton;

  @NonNull
  public final Button postGroupButton;

  /**
   * Typed as LinearProgressIndicator; the binding does not touch its visibility or progress.
   */
  @NonNull
  public final LinearProgressIndicator postProgressIndicator;

  @NonNull
  public final EditText titleEditText;

  /**
   * Sixteen parameters in the same order as the fields; a reordering here must be matched at the
   * call in bind, since several share a type and a swap would still compile.
   */
  private ActivityForumPostBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomSurface, @NonNull EditText contentEditText,
      @NonNull AppBarLayout forumPostAppBarLayout,
      @NonNull MaterialButtonToggleGroup forumPostToggleGroup,
      @NonNull MaterialToolbar forumPostToolbar, @NonNull ImageView mediaIcon,
      @NonNull ImageView mediaImageview, @NonNull EditText negativeEditText,
      @NonNull Button pollGroupButton, @NonNull LinearLayout pollLayout,
      @NonNull EditText positiveEditText, @NonNull MaterialButton postButton,
      @NonNull Button postGroupButton, @NonNull LinearProgressIndicator postProgressIndicator,
      @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.bottomSurface = bottomSurface;
    this.contentEditText = contentEditText;
    this.forumPostAppBarLayout = forumPostAppBarLayout;
    this.forumPostToggleGroup = forumPostToggleGroup;
    this.forumPostToolbar = forumPostToolbar;
    this.mediaIcon = mediaIcon;
    this.mediaImageview = mediaImageview;
    this.negativeEditText = negativeEditText;
    this.pollGroupButton = pollGroupButton;
    this.pollLayout = pollLayout;
    this.positiveEditText = positiveEditText;
    this.postButton = postButton;
    this.postGroupButton = postGroupButton;
    this.postProgressIndicator = postProgressIndicator;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the XML root's layout_ attributes are not applied because no container
    // exists to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so attachment happens only in the branch below and
    // only when asked. Parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_forum_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so on failure the root may already be inside parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityForumPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks to the throw below with id still set to that check's value; only a
    // pass through all fifteen checks reaches the return.
    missingId: {
      id = R.id.bottom_surface;
      ConstraintLayout bottomSurface = ViewBindings.findChildViewById(rootView, id);
      if (bottomSurface == null) {
        break missingId;
      }

      id = R.id.content_editText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.forumPostAppBarLayout;
      AppBarLayout forumPostAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumPostAppBarLayout == null) {
        break missingId;
      }

      id = R.id.forum_post_toggle_group;
      // The generic lookup infers its type from this variable, so the cast happens at this
      // assignment.
      MaterialButtonToggleGroup forumPostToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (forumPostToggleGroup == null) {
        break missingId;
      }

      id = R.id.forumPostToolbar;
      MaterialToolbar forumPostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forumPostToolbar == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_imageview;
      ImageView mediaImageview = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageview == null) {
        break missingId;
      }

      id = R.id.negative_editText;
      EditText negativeEditText = ViewBindings.findChildViewById(rootView, id);
      if (negativeEditText == null) {
        break missingId;
      }

      id = R.id.poll_group_button;
      Button pollGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (pollGroupButton == null) {
        break missingId;
      }

      id = R.id.poll_layout;
      LinearLayout pollLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollLayout == null) {
        break missingId;
      }

      id = R.id.positive_editText;
      EditText positiveEditText = ViewBindings.findChildViewById(rootView, id);
      if (positiveEditText == null) {
        break missingId;
      }

      id = R.id.post_button;
      MaterialButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_group_button;
      Button postGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (postGroupButton == null) {
        break missingId;
      }

      // Fourteenth of fifteen checks; with both this and the title field absent, only this id is
      // named, since it comes first.
      id = R.id.postProgressIndicator;
      LinearProgressIndicator postProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (postProgressIndicator == null) {
        break missingId;
      }

      id = R.id.title_editText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // Requires the passed view to be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityForumPostBinding((RelativeLayout) rootView, bottomSurface, contentEditText,
          forumPostAppBarLayout, forumPostToggleGroup, forumPostToolbar, mediaIcon, mediaImageview,
          negativeEditText, pollGroupButton, pollLayout, positiveEditText, postButton,
          postGroupButton, postProgressIndicator, titleEditText);
    }
    // The name comes back in package:type/entry form, so a layout without the post button gives
    // "Missing required view with ID: " followed by the package and "id/post_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
