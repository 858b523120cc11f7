/*
 * Binds the eight views of the list_friends layout row: a name, a sign text, a compatibility text,
 * three image views, a profile image of type LetterImageView, and a nested RelativeLayout. inflate
 * builds the tree, and bind, which every path reaches, finds each child by id in a fixed order.
 * bind either returns a fully populated instance or throws. So once a caller holds a binding,
 * every public field is non-null and fixed for the life of that object.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.LetterImageView;

public final class ListFriendsBinding implements ViewBinding {
  /**
   * The row root. Because bind casts to RelativeLayout, the root tag of list_friends must stay a
   * RelativeLayout or binding fails at runtime.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ascendenteImageview;

  @NonNull
  public final TextView compatibilidadeTextview;

  @NonNull
  public final ImageView luaImageview;

  @NonNull
  public final TextView nomeTextview;

  @NonNull
  public final LetterImageView profileImageview;

  /**
   * The RelativeLayout found under the id relativeLayout. getRoot returns rootView, not this
   * field, so callers wanting the whole row should use getRoot.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView signoTextview;

  @NonNull
  public final ImageView solImageview;

  private ListFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ascendenteImageview, @NonNull TextView compatibilidadeTextview,
      @NonNull ImageView luaImageview, @NonNull TextView nomeTextview,
      @NonNull LetterImageView profileImageview, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView signoTextview, @NonNull ImageView solImageview) {
    this.rootView = rootView;
    this.ascendenteImageview = ascendenteImageview;
    this.compatibilidadeTextview = compatibilidadeTextview;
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

  @NonNull
  public static ListFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached and without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added afterwards only when
    // asked, so a true flag with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.list_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in declaration order and stop at the first null. For example, if both
    // lua_imageview and signo_textview are absent, id still holds lua_imageview's id when the
    // break happens, so only that name is reported.
    missingId: {
      id = R.id.ascendente_imageview;
      ImageView ascendenteImageview = ViewBindings.findChildViewById(rootView, id);
      if (ascendenteImageview == null) {
        break missingId;
      }

      id = R.id.compatibilidade_textview;
      TextView compatibilidadeTextview = ViewBindings.findChildViewById(rootView, id);
      if (compatibilidadeTextview == null) {
        break missingId;
      }

      id = R.id.lua_imageview;
      ImageView luaImageview = ViewBindings.findChildViewById(rootView, id);
      if (luaImageview == null) {
        break missingId;
      }

      id = R.id.nome_textview;
      TextView nomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (nomeTextview == null) {
        break missingId;
      }

      id = R.id.profile_imageview;
      // The looked-up view is assigned to LetterImageView, so the view under profile_imageview
      // must be that class or a subclass.
      LetterImageView profileImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileImageview == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.signo_textview;
      TextView signoTextview = ViewBindings.findChildViewById(rootView, id);
      if (signoTextview == null) {
        break missingId;
      }

      id = R.id.sol_imageview;
      ImageView solImageview = ViewBindings.findChildViewById(rootView, id);
      if (solImageview == null) {
        break missingId;
      }

      return new ListFriendsBinding((RelativeLayout) rootView, ascendenteImageview,
          compatibilidadeTextview, luaImageview, nomeTextview, profileImageview, relativeLayout,
          signoTextview, solImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, which makes the error point to a
    // layout name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
