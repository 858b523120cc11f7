/*
 * Binds the skeleton_list_friends layout: a RelativeLayout root and eight children found by id.
 * Seven of the children are held as plain Views and one, relativeLayout, as a RelativeLayout. Bind
 * looks them up in a fixed order and returns a binding only when all eight exist; otherwise it
 * throws, naming the first id not found. Both inflate overloads funnel into bind, and only bind
 * calls the private constructor.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;

public final class SkeletonListFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The plain View fields accept any view class under their ids, so bind does not fail on the type
   * of these children.
   */
  @NonNull
  public final View ascendenteImageview;

  @NonNull
  public final View compatibilityProgressBar;

  @NonNull
  public final View luaImageview;

  @NonNull
  public final View nomeTextview;

  @NonNull
  public final View profileImageview;

  /**
   * A child found by the id relativeLayout, distinct from the private rootView. It is the only
   * child here whose type bind enforces.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View signoTextview;

  @NonNull
  public final View solImageview;

  private SkeletonListFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull View ascendenteImageview, @NonNull View compatibilityProgressBar,
      @NonNull View luaImageview, @NonNull View nomeTextview, @NonNull View profileImageview,
      @NonNull RelativeLayout relativeLayout, @NonNull View signoTextview,
      @NonNull View solImageview) {
    this.rootView = rootView;
    this.ascendenteImageview = ascendenteImageview;
    this.compatibilityProgressBar = compatibilityProgressBar;
    this.luaImageview = luaImageview;
    this.nomeTextview = nomeTextview;
    this.profileImageview = profileImageview;
    this.relativeLayout = relativeLayout;
    this.signoTextview = signoTextview;
    this.solImageview = solImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static SkeletonListFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The root is added by addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static SkeletonListFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_list_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: lua_imageview and sol_imageview are both absent. The lookups for ascendente_imageview
   * and compatibility_progress_bar succeed. The third sets id to R.id.lua_imageview, finds null
   * and breaks, so the message names lua_imageview and sol_imageview is never checked.
   */
  @NonNull
  public static SkeletonListFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ascendente_imageview;
      View ascendenteImageview = ViewBindings.findChildViewById(rootView, id);
      if (ascendenteImageview == null) {
        break missingId;
      }

      id = R.id.compatibility_progress_bar;
      View compatibilityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityProgressBar == null) {
        break missingId;
      }

      id = R.id.lua_imageview;
      View luaImageview = ViewBindings.findChildViewById(rootView, id);
      if (luaImageview == null) {
        break missingId;
      }

      id = R.id.nome_textview;
      View nomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (nomeTextview == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      View profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // Assigning to a RelativeLayout casts the result, so another view type under this id raises
      // ClassCastException instead of the missing-view exception.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.signo_textview;
      View signoTextview = ViewBindings.findChildViewById(rootView, id);
      if (signoTextview == null) {
        break missingId;
      }

      id = R.id.sol_imageview;
      View solImageview = ViewBindings.findChildViewById(rootView, id);
      if (solImageview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight children were found.
      return new SkeletonListFriendsBinding((RelativeLayout) rootView, ascendenteImageview,
          compatibilityProgressBar, luaImageview, nomeTextview, profileImageview, relativeLayout,
          signoTextview, solImageview);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
