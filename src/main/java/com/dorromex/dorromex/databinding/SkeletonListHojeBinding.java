/*
 * Wraps the skeleton_list_hoje layout. inflate builds the view tree and passes its root to bind,
 * which looks up eleven required descendant views by id and hands them, with the root cast to
 * LinearLayout, to the private constructor. The constructor is reached only after every lookup has
 * succeeded, so each public field of an instance refers to a real view. A failed lookup ends bind
 * with a NullPointerException naming the missing id, so a layout edit that drops or renames one of
 * these ids shows up at bind time rather than at first use.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class SkeletonListHojeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eleven public fields are typed plain View, so callers must cast before using any
   * widget-specific method.
   */
  @NonNull
  public final View bandSigns;

  @NonNull
  public final View first1Line;

  @NonNull
  public final View first2Line;

  @NonNull
  public final View first3Line;

  @NonNull
  public final View first4Line;

  @NonNull
  public final View first5Line;

  @NonNull
  public final View title1Textview;

  @NonNull
  public final View title2Textview;

  @NonNull
  public final View title3Textview;

  @NonNull
  public final View title4Textview;

  @NonNull
  public final View title5Textview;

  /**
   * Private, so instances come only from bind, which passes non-null views in exactly this
   * parameter order; reordering the parameters means changing the call in bind too.
   */
  private SkeletonListHojeBinding(@NonNull LinearLayout rootView, @NonNull View bandSigns,
      @NonNull View first1Line, @NonNull View first2Line, @NonNull View first3Line,
      @NonNull View first4Line, @NonNull View first5Line, @NonNull View title1Textview,
      @NonNull View title2Textview, @NonNull View title3Textview, @NonNull View title4Textview,
      @NonNull View title5Textview) {
    this.rootView = rootView;
    this.bandSigns = bandSigns;
    this.first1Line = first1Line;
    this.first2Line = first2Line;
    this.first3Line = first3Line;
    this.first4Line = first4Line;
    this.first5Line = first5Line;
    this.title1Textview = title1Textview;
    this.title2Textview = title2Textview;
    this.title3Textview = title3Textview;
    this.title4Textview = title4Textview;
    this.title5Textview = title5Textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListHojeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for; use the
    // three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonListHojeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params matching the
    // parent's type without adding the view yet. Adding is done below only on request, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.skeleton_list_hoje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListHojeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw with id still holding the id that was not found. For example, if
    // first3_line is absent, the band_signs, first1_line and first2_line lookups pass, and the
    // message names first3_line.
    missingId: {
      id = R.id.band_signs;
      // findChildViewById searches the views below rootView and never matches rootView itself.
      View bandSigns = ViewBindings.findChildViewById(rootView, id);
      if (bandSigns == null) {
        break missingId;
      }

      id = R.id.first1_line;
      View first1Line = ViewBindings.findChildViewById(rootView, id);
      if (first1Line == null) {
        break missingId;
      }

      id = R.id.first2_line;
      View first2Line = ViewBindings.findChildViewById(rootView, id);
      if (first2Line == null) {
        break missingId;
      }

      id = R.id.first3_line;
      View first3Line = ViewBindings.findChildViewById(rootView, id);
      if (first3Line == null) {
        break missingId;
      }

      id = R.id.first4_line;
      View first4Line = ViewBindings.findChildViewById(rootView, id);
      if (first4Line == null) {
        break missingId;
      }

      id = R.id.first5_line;
      View first5Line = ViewBindings.findChildViewById(rootView, id);
      if (first5Line == null) {
        break missingId;
      }

      id = R.id.title1_textview;
      View title1Textview = ViewBindings.findChildViewById(rootView, id);
      if (title1Textview == null) {
        break missingId;
      }

      id = R.id.title2_textview;
      View title2Textview = ViewBindings.findChildViewById(rootView, id);
      if (title2Textview == null) {
        break missingId;
      }

      id = R.id.title3_textview;
      View title3Textview = ViewBindings.findChildViewById(rootView, id);
      if (title3Textview == null) {
        break missingId;
      }

      id = R.id.title4_textview;
      View title4Textview = ViewBindings.findChildViewById(rootView, id);
      if (title4Textview == null) {
        break missingId;
      }

      id = R.id.title5_textview;
      View title5Textview = ViewBindings.findChildViewById(rootView, id);
      if (title5Textview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SkeletonListHojeBinding((LinearLayout) rootView, bandSigns, first1Line, first2Line,
          first3Line, first4Line, first5Line, title1Textview, title2Textview, title3Textview,
          title4Textview, title5Textview);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id by
    // name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
