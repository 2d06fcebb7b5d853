package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Shared by layouts with different roots; variant decides which field holds the real root.
 */
public final class ListRowBinding implements ViewBinding {
  // Which of the layouts sharing this binding the instance was built for.
  public final int variant;

  public final LinearLayout rootView;

  public final TextView captionText;

  public final ViewGroup container;

  public final View dragHandle;

  public final View itemTitle;

  public final View removeText;

  public final TextView valueText;

  public final View detailText;

  // Variant 1, an address row: the city, district and region, and the row's menu button.
  public final TextView titleText, subtitleText, footerText;

  public final View actionButton;

  // Variant 2's image.
  public final ShapeableImageView image;

  /**
   * Variant 1, an address row (item_address): the LinearLayout is the root and container, the
   * main-address mark, is a FrameLayout inside it; captionText is the full address.
   */
  public ListRowBinding(LinearLayout rootView, TextView city,
      TextView district, TextView fullAddress, FrameLayout container,
      TextView valueText, AppCompatImageButton dragHandle, TextView region) {
    variant = 1;
    this.rootView = rootView;
    this.captionText = fullAddress;
    this.itemTitle = city;
    this.removeText = fullAddress;
    this.container = container;
    this.valueText = valueText;
    image = null;
    this.dragHandle = dragHandle;
    this.detailText = region;
    titleText = city;
    subtitleText = district;
    footerText = region;
    actionButton = dragHandle;
  }

  /**
   * Variant 2: the ConstraintLayout passed as container is the root, and rootView is an inner
   * LinearLayout.
   */
  public ListRowBinding(ConstraintLayout container, TextView captionText,
      TextView itemTitle, TextView removeText, ShapeableImageView valueText,
      TextView dragHandle, TextView detailText, LinearLayout rootView) {
    variant = 2;
    this.container = container;
    this.captionText = captionText;
    this.itemTitle = itemTitle;
    this.removeText = removeText;
    this.valueText = null;
    image = valueText;
    this.dragHandle = dragHandle;
    this.detailText = detailText;
    this.rootView = rootView;
    titleText = itemTitle;
    subtitleText = removeText;
    footerText = detailText;
    actionButton = dragHandle;
  }

  @Override
  public final View getRoot() {
    // Variant 0 is never assigned by the constructors shown, but it falls with 1 on rootView.
    switch (variant) {
      case 0:
      case 1:
        return rootView;
      default:
        // Only variant 2 reaches here, where container was built as a ConstraintLayout, so the
        // cast holds.
        return (ConstraintLayout) container;
    }
  }

  /**
   * Always returns the LinearLayout field, which for variant 2 is not the root view.
   */
  public final LinearLayout getRootLayout() {
    return rootView;
  }
}
