/*
 * Wraps the settings layout, whose root is a LinearLayout, and exposes 25 of its child views as
 * typed final fields so callers need no lookups of their own. Both inflate overloads end in bind.
 * bind resolves every id in a fixed order and calls the private constructor only when all 25 are
 * found; the first id that is absent stops it with a NullPointerException naming that id. Each
 * aspect and each house group has its own SeekBar and TextView field. Nothing here links a bar's
 * value to its text, so callers must keep the two in step themselves.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorromex.dorromex.R;

public final class ActivityChartSettingsBinding implements ViewBinding {
  /**
   * Set only from the view passed to bind, which casts it to LinearLayout; getRoot returns this
   * same object on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The angular, cadent and succeeding cusp LinearLayouts are looked up like any other view.
   * Removing one from the layout makes bind throw, even if no caller reads the field.
   */
  @NonNull
  public final LinearLayout angularHouseCuspOrbsLayout;

  @NonNull
  public final TextView angularHousesOrbTextView;

  @NonNull
  public final SeekBar angularHousesSeekBar;

  @NonNull
  public final LinearLayout cadentHouseCuspOrbsLayout;

  @NonNull
  public final TextView cadentHousesOrbTextView;

  @NonNull
  public final SeekBar cadentHousesSeekBar;

  @NonNull
  public final AppBarLayout chartSettingsAppBarLayout;

  @NonNull
  public final MaterialToolbar chartSettingsToolbar;

  @NonNull
  public final TextView conjunctionOrbTextView;

  /**
   * Each SeekBar is paired with a TextView only by name; the binding sets no listener and no
   * initial value on either.
   */
  @NonNull
  public final SeekBar conjunctionSeekBar;

  @NonNull
  public final TextView houseCuspOrbTitleTextView;

  @NonNull
  public final TextView houseCuspOrbsFooterTextView;

  @NonNull
  public final LinearLayout houseSystemItem;

  @NonNull
  public final TextView houseSystemTextView;

  @NonNull
  public final TextView oppositionOrbTextView;

  @NonNull
  public final SeekBar oppositionSeekBar;

  @NonNull
  public final TextView sextileOrbTextView;

  @NonNull
  public final SeekBar sextileSeekBar;

  @NonNull
  public final TextView squareOrbTextView;

  @NonNull
  public final SeekBar squareSeekBar;

  @NonNull
  public final LinearLayout succeedingHouseCuspOrbsLayout;

  /**
   * This field and the SeekBar below use the suceeding spelling of their R.id entries, while the
   * layout above uses succeeding; each lookup depends on its own exact id.
   */
  @NonNull
  public final TextView suceedingHousesOrbTextView;

  @NonNull
  public final SeekBar suceedingHousesSeekBar;

  @NonNull
  public final TextView trineOrbTextView;

  @NonNull
  public final SeekBar trineSeekBar;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the arguments are stored without further checks.
   */
  private ActivityChartSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout angularHouseCuspOrbsLayout, @NonNull TextView angularHousesOrbTextView,
      @NonNull SeekBar angularHousesSeekBar, @NonNull LinearLayout cadentHouseCuspOrbsLayout,
      @NonNull TextView cadentHousesOrbTextView, @NonNull SeekBar cadentHousesSeekBar,
      @NonNull AppBarLayout chartSettingsAppBarLayout,
      @NonNull MaterialToolbar chartSettingsToolbar, @NonNull TextView conjunctionOrbTextView,
      @NonNull SeekBar conjunctionSeekBar, @NonNull TextView houseCuspOrbTitleTextView,
      @NonNull TextView houseCuspOrbsFooterTextView, @NonNull LinearLayout houseSystemItem,
      @NonNull TextView houseSystemTextView, @NonNull TextView oppositionOrbTextView,
      @NonNull SeekBar oppositionSeekBar, @NonNull TextView sextileOrbTextView,
      @NonNull SeekBar sextileSeekBar, @NonNull TextView squareOrbTextView,
      @NonNull SeekBar squareSeekBar, @NonNull LinearLayout succeedingHouseCuspOrbsLayout,
      @NonNull TextView suceedingHousesOrbTextView, @NonNull SeekBar suceedingHousesSeekBar,
      @NonNull TextView trineOrbTextView, @NonNull SeekBar trineSeekBar) {
    this.rootView = rootView;
    this.angularHouseCuspOrbsLayout = angularHouseCuspOrbsLayout;
    this.angularHousesOrbTextView = angularHousesOrbTextView;
    this.angularHousesSeekBar = angularHousesSeekBar;
    this.cadentHouseCuspOrbsLayout = cadentHouseCuspOrbsLayout;
    this.cadentHousesOrbTextView = cadentHousesOrbTextView;
    this.cadentHousesSeekBar = cadentHousesSeekBar;
    this.chartSettingsAppBarLayout = chartSettingsAppBarLayout;
    this.chartSettingsToolbar = chartSettingsToolbar;
    this.conjunctionOrbTextView = conjunctionOrbTextView;
    this.conjunctionSeekBar = conjunctionSeekBar;
    this.houseCuspOrbTitleTextView = houseCuspOrbTitleTextView;
    this.houseCuspOrbsFooterTextView = houseCuspOrbsFooterTextView;
    this.houseSystemItem = houseSystemItem;
    this.houseSystemTextView = houseSystemTextView;
    this.oppositionOrbTextView = oppositionOrbTextView;
    this.oppositionSeekBar = oppositionSeekBar;
    this.sextileOrbTextView = sextileOrbTextView;
    this.sextileSeekBar = sextileSeekBar;
    this.squareOrbTextView = squareOrbTextView;
    this.squareSeekBar = squareSeekBar;
    this.succeedingHouseCuspOrbsLayout = succeedingHouseCuspOrbsLayout;
    this.suceedingHousesOrbTextView = suceedingHousesOrbTextView;
    this.suceedingHousesSeekBar = suceedingHousesSeekBar;
    this.trineOrbTextView = trineOrbTextView;
    this.trineSeekBar = trineSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent. With a null parent, the inflater has no
   * parent to build the root's layout params from.
   */
  @NonNull
  public static ActivityChartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityChartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with it true would return parent instead of the
    // new root, and bind would then search and cast the wrong view. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_chart_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout; a root of another type passes every lookup and then
   * fails the cast at the return with a ClassCastException.
   */
  @NonNull
  public static ActivityChartSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if the first two lookups succeed and angularHousesSeekBar is absent, id still
      // holds R.id.angularHousesSeekBar when the break runs. The message names that view, and the
      // remaining 22 ids are never searched.
      id = R.id.angularHouseCuspOrbsLayout;
      // findChildViewById searches the views beneath rootView. If a view exists under this id but
      // has another class, the assignment fails with a ClassCastException rather than taking the
      // null path.
      LinearLayout angularHouseCuspOrbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (angularHouseCuspOrbsLayout == null) {
        break missingId;
      }

      id = R.id.angularHousesOrbTextView;
      TextView angularHousesOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (angularHousesOrbTextView == null) {
        break missingId;
      }

      id = R.id.angularHousesSeekBar;
      SeekBar angularHousesSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (angularHousesSeekBar == null) {
        break missingId;
      }

      id = R.id.cadentHouseCuspOrbsLayout;
      LinearLayout cadentHouseCuspOrbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cadentHouseCuspOrbsLayout == null) {
        break missingId;
      }

      id = R.id.cadentHousesOrbTextView;
      TextView cadentHousesOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (cadentHousesOrbTextView == null) {
        break missingId;
      }

      id = R.id.cadentHousesSeekBar;
      SeekBar cadentHousesSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cadentHousesSeekBar == null) {
        break missingId;
      }

      // The app bar and toolbar are required just like the controls, so a layout without them
      // cannot be bound.
      id = R.id.chartSettingsAppBarLayout;
      AppBarLayout chartSettingsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartSettingsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.chartSettingsToolbar;
      MaterialToolbar chartSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chartSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.conjunctionOrbTextView;
      TextView conjunctionOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (conjunctionOrbTextView == null) {
        break missingId;
      }

      id = R.id.conjunctionSeekBar;
      SeekBar conjunctionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (conjunctionSeekBar == null) {
        break missingId;
      }

      id = R.id.houseCuspOrbTitleTextView;
      TextView houseCuspOrbTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (houseCuspOrbTitleTextView == null) {
        break missingId;
      }

      id = R.id.houseCuspOrbsFooterTextView;
      TextView houseCuspOrbsFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (houseCuspOrbsFooterTextView == null) {
        break missingId;
      }

      id = R.id.houseSystemItem;
      LinearLayout houseSystemItem = ViewBindings.findChildViewById(rootView, id);
      if (houseSystemItem == null) {
        break missingId;
      }

      id = R.id.houseSystemTextView;
      TextView houseSystemTextView = ViewBindings.findChildViewById(rootView, id);
      if (houseSystemTextView == null) {
        break missingId;
      }

      id = R.id.oppositionOrbTextView;
      TextView oppositionOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (oppositionOrbTextView == null) {
        break missingId;
      }

      id = R.id.oppositionSeekBar;
      SeekBar oppositionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (oppositionSeekBar == null) {
        break missingId;
      }

      id = R.id.sextileOrbTextView;
      TextView sextileOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (sextileOrbTextView == null) {
        break missingId;
      }

      id = R.id.sextileSeekBar;
      SeekBar sextileSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sextileSeekBar == null) {
        break missingId;
      }

      id = R.id.squareOrbTextView;
      TextView squareOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (squareOrbTextView == null) {
        break missingId;
      }

      id = R.id.squareSeekBar;
      SeekBar squareSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (squareSeekBar == null) {
        break missingId;
      }

      id = R.id.succeedingHouseCuspOrbsLayout;
      LinearLayout succeedingHouseCuspOrbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (succeedingHouseCuspOrbsLayout == null) {
        break missingId;
      }

      id = R.id.suceedingHousesOrbTextView;
      TextView suceedingHousesOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (suceedingHousesOrbTextView == null) {
        break missingId;
      }

      id = R.id.suceedingHousesSeekBar;
      SeekBar suceedingHousesSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (suceedingHousesSeekBar == null) {
        break missingId;
      }

      id = R.id.trineOrbTextView;
      TextView trineOrbTextView = ViewBindings.findChildViewById(rootView, id);
      if (trineOrbTextView == null) {
        break missingId;
      }

      // This is the last of the 25 lookups; reaching the return means every id resolved to a view.
      id = R.id.trineSeekBar;
      SeekBar trineSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (trineSeekBar == null) {
        break missingId;
      }

      return new ActivityChartSettingsBinding((LinearLayout) rootView, angularHouseCuspOrbsLayout,
          angularHousesOrbTextView, angularHousesSeekBar, cadentHouseCuspOrbsLayout,
          cadentHousesOrbTextView, cadentHousesSeekBar, chartSettingsAppBarLayout,
          chartSettingsToolbar, conjunctionOrbTextView, conjunctionSeekBar,
          houseCuspOrbTitleTextView, houseCuspOrbsFooterTextView, houseSystemItem,
          houseSystemTextView, oppositionOrbTextView, oppositionSeekBar, sextileOrbTextView,
          sextileSeekBar, squareOrbTextView, squareSeekBar, succeedingHouseCuspOrbsLayout,
          suceedingHousesOrbTextView, suceedingHousesSeekBar, trineOrbTextView, trineSeekBar);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // that int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding failure is an unchecked exception, so it shows up at run time from inflate or bind,
    // not when compiling.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
