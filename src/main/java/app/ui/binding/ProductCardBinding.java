/*
 * Holds the image, price, subtitle and title views of a product card. The root is kept as a
 * ViewGroup so one class can describe several root types, chosen by variant. The shown constructor
 * takes a MaterialCardView root and sets variant to 2.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
  // Which of the layouts sharing this binding the instance was built for.
  public final int variant;

  public final ViewGroup rootView;

  public final View image;

  public final View priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  public ProductCardBinding(MaterialCardView rootView, ShapeableImageView image,
      MaterialTextView priceText, MaterialTextView subtitleText,
      MaterialTextView titleText) {
    variant = 2;
    this.rootView = rootView;
    this.image = image;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    // For variant 2 the default branch casts rootView back to MaterialCardView; cases 0 and 1 cast
    // to LinearLayout and ConstraintLayout.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (MaterialCardView) rootView;
    }
  }
}
