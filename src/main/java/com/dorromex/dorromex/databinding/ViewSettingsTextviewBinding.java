/*
 * Binds a read-only settings row inflated from R.layout.view_settings_textview: a LinearLayout
 * root with a content TextView and a title TextView. The inflate overloads create the tree and
 * pass it to bind, which finds both children by id and returns a binding only when each one
 * exists. If one is missing, bind throws a NullPointerException carrying its resource name.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

/**
 * The two public fields are final and non-null once built, so callers can use them without null
 * checks.
 */
public final class ViewSettingsTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingContentTextview;

  @NonNull
  public final TextView settingTitleTextview;

  private ViewSettingsTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingContentTextview, @NonNull TextView settingTitleTextview) {
    this.rootView = rootView;
    this.settingContentTextview = settingContentTextview;
    this.settingTitleTextview = settingTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of through the inflater, and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.view_settings_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsTextviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the error.
    int id;
    // The content view is checked before the title, which decides which id the error reports if
    // both are absent.
    missingId: {
      id = R.id.setting_content_textview;
      TextView settingContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingContentTextview == null) {
        break missingId;
      }

      id = R.id.setting_title_textview;
      TextView settingTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; both children are known non-null at this
      // point.
      return new ViewSettingsTextviewBinding((LinearLayout) rootView, settingContentTextview,
          settingTitleTextview);
    }
    // Converts the numeric id of the failed lookup into its name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
