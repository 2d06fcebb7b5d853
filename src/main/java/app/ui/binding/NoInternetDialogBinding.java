/*
 * Inflates the no-internet dialog layout and binds its animation and title views. inflate checks
 * that both children exist, then builds a binding with rootKind 0. That kind makes getRoot go
 * through getContentView and return the root as a ConstraintLayout, while kinds other than 0 and 1
 * return it as a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class NoInternetDialogBinding implements ViewBinding {
  // 0 and 1: ConstraintLayout root, otherwise FrameLayout root
  public final int rootKind;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ImageView lottie;

  @NonNull
  public final TextView title;

  public NoInternetDialogBinding(@NonNull ViewGroup rootView, @NonNull ImageView lottie,
      @NonNull TextView title, int rootKind) {
    this.rootKind = rootKind;
    this.rootView = rootView;
    this.lottie = lottie;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (this.rootKind) {
      case 0: return getContentView();
      case 1: return getContentView();
      default: return (FrameLayout) rootView;
    }
  }

  @NonNull
  public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container produces layout params from the root's size attributes, so
    // the view has none until it is added somewhere.
    View rootView = inflater.inflate(R.layout.dialog_nointernet, null, false);
    int id;
    missingId: {
      id = R.id.lottie;
      // The lookup casts to LottieAnimationView, but the field is typed ImageView, so callers must
      // cast back to use animation methods.
      LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoInternetDialogBinding((ConstraintLayout) rootView, lottie, title, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ConstraintLayout getContentView() {
    // Both branches cast the same field to ConstraintLayout, so the result does not depend on
    // rootKind. A FrameLayout root would throw ClassCastException here.
    switch (this.rootKind) {
      case 0: return (ConstraintLayout) rootView;
      default: return (ConstraintLayout) rootView;
    }
  }
}
