/*
 * Binds a settings row inflated from R.layout.view_settings_edittext, whose LinearLayout root
 * holds an editable content field and a title TextView. inflate builds the tree, optionally adds
 * it to a parent, and passes it to bind, which resolves the two children by id and builds the
 * binding only if both exist. A missing child ends bind with a NullPointerException naming its id.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

/**
 * Keeps the LinearLayout root private, exposed through getRoot, with the two child views as public
 * final fields.
 */
public final class ViewSettingsEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText settingContentEdittext;

  @NonNull
  public final TextView settingTitleTextview;

  private ViewSettingsEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText settingContentEdittext, @NonNull TextView settingTitleTextview) {
    this.rootView = rootView;
    this.settingContentEdittext = settingContentEdittext;
    this.settingTitleTextview = settingTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_settings_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsEdittextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the error.
    int id;
    // The content field is looked up before the title, so when both are absent the error names
    // setting_content_edittext.
    missingId: {
      id = R.id.setting_content_edittext;
      EditText settingContentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (settingContentEdittext == null) {
        break missingId;
      }

      id = R.id.setting_title_textview;
      TextView settingTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding works only on trees whose root is that
      // type.
      return new ViewSettingsEdittextBinding((LinearLayout) rootView, settingContentEdittext,
          settingTitleTextview);
    }
    // getResourceName maps the failed id back to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
