/*
 * Holds typed references to the friend report screen's views from R.layout.activity_friend_report.
 * inflate creates the tree, and bind finds ten child views by ID. The private constructor stores
 * those views, with the RelativeLayout root, in final fields. The public fields cover a close
 * button, a RelativeLayout and a LinearLayout container, six text views and one image, so callers
 * can fill the report without searching the tree again.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class ActivityFriendReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout reportContentLayout;

  @NonNull
  public final TextView reportContentTextView;

  @NonNull
  public final TextView reportFriendName;

  @NonNull
  public final ImageView reportImageview;

  @NonNull
  public final LinearLayout reportSignosBox;

  @NonNull
  public final TextView reportTypeTextview;

  @NonNull
  public final TextView signo1Textview;

  @NonNull
  public final TextView signo2Textview;

  @NonNull
  public final TextView signo3Textview;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityFriendReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout reportContentLayout,
      @NonNull TextView reportContentTextView, @NonNull TextView reportFriendName,
      @NonNull ImageView reportImageview, @NonNull LinearLayout reportSignosBox,
      @NonNull TextView reportTypeTextview, @NonNull TextView signo1Textview,
      @NonNull TextView signo2Textview, @NonNull TextView signo3Textview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reportContentLayout = reportContentLayout;
    this.reportContentTextView = reportContentTextView;
    this.reportFriendName = reportFriendName;
    this.reportImageview = reportImageview;
    this.reportSignosBox = reportSignosBox;
    this.reportTypeTextview = reportTypeTextview;
    this.signo1Textview = signo1Textview;
    this.signo2Textview = signo2Textview;
    this.signo3Textview = signo3Textview;
  }

  /**
   * Returns the same RelativeLayout instance for the whole life of the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static ActivityFriendReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityFriendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind requires, while parent still
    // supplies matching layout parameters.
    View root = inflater.inflate(R.layout.activity_friend_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendReportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and leaves id set to the first ID, in this order, whose view was
    // not found. For example, if signo2 and signo3 were both missing, signo2_textview is the one
    // named.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.report_content_layout;
      RelativeLayout reportContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportContentLayout == null) {
        break missingId;
      }

      id = R.id.report_content_textView;
      TextView reportContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportContentTextView == null) {
        break missingId;
      }

      id = R.id.report_friend_name;
      TextView reportFriendName = ViewBindings.findChildViewById(rootView, id);
      if (reportFriendName == null) {
        break missingId;
      }

      id = R.id.report_imageview;
      ImageView reportImageview = ViewBindings.findChildViewById(rootView, id);
      if (reportImageview == null) {
        break missingId;
      }

      id = R.id.report_signos_box;
      LinearLayout reportSignosBox = ViewBindings.findChildViewById(rootView, id);
      if (reportSignosBox == null) {
        break missingId;
      }

      id = R.id.report_type_textview;
      TextView reportTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeTextview == null) {
        break missingId;
      }

      id = R.id.signo1_textview;
      TextView signo1Textview = ViewBindings.findChildViewById(rootView, id);
      if (signo1Textview == null) {
        break missingId;
      }

      id = R.id.signo2_textview;
      TextView signo2Textview = ViewBindings.findChildViewById(rootView, id);
      if (signo2Textview == null) {
        break missingId;
      }

      id = R.id.signo3_textview;
      TextView signo3Textview = ViewBindings.findChildViewById(rootView, id);
      if (signo3Textview == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; if the root is of another type, it then
      // throws ClassCastException.
      return new ActivityFriendReportBinding((RelativeLayout) rootView, closeButton,
          reportContentLayout, reportContentTextView, reportFriendName, reportImageview,
          reportSignosBox, reportTypeTextview, signo1Textview, signo2Textview, signo3Textview);
    }
    // The numeric ID becomes its full resource name, so the message reads, for instance, "Missing
    // required view with ID: <package>:id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
