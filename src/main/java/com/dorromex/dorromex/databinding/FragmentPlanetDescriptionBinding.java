/*
 * Binds the nine required views of the fragment_planet_description layout, including the custom
 * PlanetMandala view, to typed fields. The layout is inflated by an inflate overload or supplied
 * already inflated to bind. bind checks each child in turn and builds the instance only when all
 * are present, so a returned binding never holds a null view. A missing view ends bind with a
 * NullPointerException naming that view's id, and a root that is not a RelativeLayout fails at the
 * cast in the return.
 */
package com.dorromex.dorromex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorromex.dorromex.R;
import com.dorromex.dorromex.view.mandala.PlanetMandala;

public final class FragmentPlanetDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView astroSynastryImageview;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentSynastryTextView;

  @NonNull
  public final ImageView elementImageview;

  @NonNull
  public final ImageView modalityImageview;

  /**
   * Looked up with the same child search as the platform widgets. If the layout declares this id
   * on a view of another class, the assignment in bind fails with a ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final PlanetMandala planetDescriptionMandala;

  @NonNull
  public final TextView planetTextview;

  @NonNull
  public final ImageView polarityImageview;

  @NonNull
  public final ScrollView textAreaScroller;

  /**
   * Private. bind is its only caller and passes the views in field order.
   */
  private FragmentPlanetDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView astroSynastryImageview, @NonNull ImageButton closeButton,
      @NonNull TextView contentSynastryTextView, @NonNull ImageView elementImageview,
      @NonNull ImageView modalityImageview, @NonNull PlanetMandala planetDescriptionMandala,
      @NonNull TextView planetTextview, @NonNull ImageView polarityImageview,
      @NonNull ScrollView textAreaScroller) {
    this.rootView = rootView;
    this.astroSynastryImageview = astroSynastryImageview;
    this.closeButton = closeButton;
    this.contentSynastryTextView = contentSynastryTextView;
    this.elementImageview = elementImageview;
    this.modalityImageview = modalityImageview;
    this.planetDescriptionMandala = planetDescriptionMandala;
    this.planetTextview = planetTextview;
    this.polarityImageview = polarityImageview;
    this.textAreaScroller = textAreaScroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanetDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanetDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so attaching stays under this method's control. The
    // parent still supplies layout parameters, and with attachToParent true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_planet_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanetDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the error path only
    // when some lookup returned null. id is written before each lookup, so it names the last view
    // tried.
    missingId: {
      id = R.id.astroSynastryImageview;
      ImageView astroSynastryImageview = ViewBindings.findChildViewById(rootView, id);
      if (astroSynastryImageview == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentSynastryTextView;
      TextView contentSynastryTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentSynastryTextView == null) {
        break missingId;
      }

      id = R.id.elementImageview;
      ImageView elementImageview = ViewBindings.findChildViewById(rootView, id);
      if (elementImageview == null) {
        break missingId;
      }

      id = R.id.modalityImageview;
      ImageView modalityImageview = ViewBindings.findChildViewById(rootView, id);
      if (modalityImageview == null) {
        break missingId;
      }

      id = R.id.planetDescriptionMandala;
      PlanetMandala planetDescriptionMandala = ViewBindings.findChildViewById(rootView, id);
      if (planetDescriptionMandala == null) {
        break missingId;
      }

      id = R.id.planet_textview;
      TextView planetTextview = ViewBindings.findChildViewById(rootView, id);
      if (planetTextview == null) {
        break missingId;
      }

      id = R.id.polarityImageview;
      ImageView polarityImageview = ViewBindings.findChildViewById(rootView, id);
      if (polarityImageview == null) {
        break missingId;
      }

      id = R.id.textAreaScroller;
      ScrollView textAreaScroller = ViewBindings.findChildViewById(rootView, id);
      if (textAreaScroller == null) {
        break missingId;
      }

      return new FragmentPlanetDescriptionBinding((RelativeLayout) rootView, astroSynastryImageview,
          closeButton, contentSynastryTextView, elementImageview, modalityImageview,
          planetDescriptionMandala, planetTextview, polarityImageview, textAreaScroller);
    }
    // For example, a layout with every view except polarityImageview passes the first seven checks
    // and breaks at the eighth, and the message names polarityImageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
