/*
 * Wraps the activity_forum_post_edit layout: a RelativeLayout root with an app bar and toolbar,
 * two edit texts, a Material post button, a linear progress indicator and a ConstraintLayout.
 * inflate produces the tree and hands it to bind. bind resolves the seven children in a fixed
 * order and returns a full binding or throws a NullPointerException naming the first id that is
 * absent.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorromex.dorromex.R;

public final class ActivityForumPostEditBinding implements ViewBinding {
  /**
   * Not public; getRoot returns it, and it is the same object bind was called with.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSurface;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final LinearProgressIndicator editProgressIndicator;

  @NonNull
  public final AppBarLayout forumEditAppBarLayout;

  @NonNull
  public final MaterialToolbar forumEditToolbar;

  @NonNull
  public final MaterialButton postButton;

  @NonNull
  public final EditText titleEditText;

  /**
   * Private and called only from bind, once all seven children are known to exist.
   */
  private ActivityForumPostEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomSurface, @NonNull EditText contentEditText,
      @NonNull LinearProgressIndicator editProgressIndicator,
      @NonNull AppBarLayout forumEditAppBarLayout, @NonNull MaterialToolbar forumEditToolbar,
      @NonNull MaterialButton postButton, @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.bottomSurface = bottomSurface;
    this.contentEditText = contentEditText;
    this.editProgressIndicator = editProgressIndicator;
    this.forumEditAppBarLayout = forumEditAppBarLayout;
    this.forumEditToolbar = forumEditToolbar;
    this.postButton = postButton;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attach is always false here, and the manual addView
    // below stands in for it. attachToParent true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.activity_forum_post_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is found only now, after any attachment has already taken place.
    return bind(root);
  }

  @NonNull
  public static ActivityForumPostEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking from any step jumps past the return to the throw. Because id is overwritten before
    // each lookup, it holds the first absent id in the written order.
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

      id = R.id.editProgressIndicator;
      LinearProgressIndicator editProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editProgressIndicator == null) {
        break missingId;
      }

      id = R.id.forumEditAppBarLayout;
      AppBarLayout forumEditAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumEditAppBarLayout == null) {
        break missingId;
      }

      id = R.id.forumEditToolbar;
      MaterialToolbar forumEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forumEditToolbar == null) {
        break missingId;
      }

      id = R.id.post_button;
      MaterialButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.title_editText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; other types throw ClassCastException at this cast.
      return new ActivityForumPostEditBinding((RelativeLayout) rootView, bottomSurface,
          contentEditText, editProgressIndicator, forumEditAppBarLayout, forumEditToolbar,
          postButton, titleEditText);
    }
    // If the progress indicator is absent, the message reads "Missing required view with ID: "
    // followed by the package and "id/editProgressIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
