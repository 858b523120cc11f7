/*
 * Binds the list_astros layout: a RelativeLayout root with four ImageViews, three TextViews and a
 * second RelativeLayout, all looked up by id. inflate produces the tree and passes it to bind.
 * bind is the only route to the private constructor and either returns a binding with all eight
 * views or throws NullPointerException for the first id it cannot find.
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

public final class ListAstrosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView astroSignoImageview;

  @NonNull
  public final ImageView constelacaoImageview;

  @NonNull
  public final TextView decanTextview;

  @NonNull
  public final ImageView elementImageview;

  @NonNull
  public final TextView nomeTextview;

  @NonNull
  public final ImageView planetImageView;

  /**
   * Found by id like the other children and held apart from the private rootView, although both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView signoTextview;

  /**
   * Called only from bind after all eight lookups returned non-null views.
   */
  private ListAstrosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView astroSignoImageview, @NonNull ImageView constelacaoImageview,
      @NonNull TextView decanTextview, @NonNull ImageView elementImageview,
      @NonNull TextView nomeTextview, @NonNull ImageView planetImageView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView signoTextview) {
    this.rootView = rootView;
    this.astroSignoImageview = astroSignoImageview;
    this.constelacaoImageview = constelacaoImageview;
    this.decanTextview = decanTextview;
    this.elementImageview = elementImageview;
    this.nomeTextview = nomeTextview;
    this.planetImageView = planetImageView;
    this.relativeLayout = relativeLayout;
    this.signoTextview = signoTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAstrosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's layout_ attributes yield no layout params and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAstrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root for bind rather than parent;
    // attachToParent true then needs parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_astros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAstrosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are checked in alphabetical order, astro_signo_imageview first and signo_textview last,
    // so the error always names the earliest missing id in that order.
    missingId: {
      id = R.id.astro_signo_imageview;
      ImageView astroSignoImageview = ViewBindings.findChildViewById(rootView, id);
      if (astroSignoImageview == null) {
        break missingId;
      }

      id = R.id.constelacao_imageview;
      ImageView constelacaoImageview = ViewBindings.findChildViewById(rootView, id);
      if (constelacaoImageview == null) {
        break missingId;
      }

      id = R.id.decan_textview;
      TextView decanTextview = ViewBindings.findChildViewById(rootView, id);
      if (decanTextview == null) {
        break missingId;
      }

      id = R.id.element_imageview;
      ImageView elementImageview = ViewBindings.findChildViewById(rootView, id);
      if (elementImageview == null) {
        break missingId;
      }

      id = R.id.nome_textview;
      TextView nomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (nomeTextview == null) {
        break missingId;
      }

      id = R.id.planetImageView;
      // The declared type comes from this assignment, so a view with this id that is not an
      // ImageView throws ClassCastException instead of the missing-view error.
      ImageView planetImageView = ViewBindings.findChildViewById(rootView, id);
      if (planetImageView == null) {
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

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ListAstrosBinding((RelativeLayout) rootView, astroSignoImageview,
          constelacaoImageview, decanTextview, elementImageview, nomeTextview, planetImageView,
          relativeLayout, signoTextview);
    }
    // For example, a missing element_imageview yields "com.dorromex.dorromex:id/element_imageview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
