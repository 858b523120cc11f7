/*
 * Wraps the activity_chat layout, which holds a text field, a send button, a list, a separator and
 * a loading bar. inflate creates the tree and passes its root to bind. bind checks each required
 * view in a fixed order, builds the binding through the private constructor once all six are
 * found, and otherwise throws naming the first one it could not find. Callers then use the public
 * fields and getRoot instead of searching the tree themselves.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiAutoCompleteTextView editText;

  @NonNull
  public final RelativeLayout editTextLayout;

  @NonNull
  public final SmoothProgressBar loadingIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final View separator;

  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiAutoCompleteTextView editText, @NonNull RelativeLayout editTextLayout,
      @NonNull SmoothProgressBar loadingIndicatorView, @NonNull RecyclerView recyclerView,
      @NonNull Button sendButton, @NonNull View separator) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.loadingIndicatorView = loadingIndicatorView;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here because attach is false; adding the view is
    // left to the next line. Calling with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order editText, edit_text_layout, loadingIndicatorView, recyclerView,
    // sendButton, separator, and the first one that fails ends the block. For example, if both
    // sendButton and separator are missing, the break happens with id equal to R.id.sendButton,
    // and separator is never searched.
    missingId: {
      id = R.id.editText;
      MultiAutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      RelativeLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorView;
      SmoothProgressBar loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is typed as a plain View, so any widget carrying this id passes the check.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This cast runs only after all six lookups have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view message.
      return new ActivityChatBinding((RelativeLayout) rootView, editText, editTextLayout,
          loadingIndicatorView, recyclerView, sendButton, separator);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/sendButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
