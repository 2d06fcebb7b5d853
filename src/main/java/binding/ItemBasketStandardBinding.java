/*
 * Has no inflate or bind of its own. The public constructor takes fourteen views that were already
 * found and only stores them, so whatever builds it chooses which views go in and must pass
 * non-null ones. getRoot returns the row's ConstraintLayout as a View.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import uz.asaxiy.market.utils.DiscountTextView;
import uz.asaxiy.market.utils.StrikeTextView;

/** Binding of item_basket_standard, a row of the standard basket; BasketAdapter looks its views up. */
public final class ItemBasketStandardBinding implements ViewBinding {
  /**
   * Is private and reachable only through getRoot, while rootLayout below is a separate public
   * field; which view each one holds depends on what the caller passes.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final DiscountTextView actualPrice;
  @NonNull public final MaterialCheckBox checkBox;
  @NonNull public final TextView count;
  @NonNull public final AppCompatImageButton delete;
  @NonNull public final AppCompatImageButton discount;
  @NonNull public final ShapeableImageView image;
  @NonNull public final AppCompatImageButton minus;
  @NonNull public final TextView name;
  @NonNull public final StrikeTextView oldPrice;
  @NonNull public final AppCompatImageButton plus;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView specialPrice;
  @NonNull public final MaterialTextView tvDiscountPercent;

  /**
   * Assigns the fields in parameter order. Several parameters share a type, so swapping arguments
   * such as minus and plus, or delete and discount, still compiles and silently wires the wrong
   * button.
   */
  public ItemBasketStandardBinding(@NonNull ConstraintLayout rootView, @NonNull DiscountTextView actualPrice,
      @NonNull MaterialCheckBox checkBox, @NonNull TextView count, @NonNull AppCompatImageButton delete,
      @NonNull AppCompatImageButton discount, @NonNull ShapeableImageView image, @NonNull AppCompatImageButton minus,
      @NonNull TextView name, @NonNull StrikeTextView oldPrice, @NonNull AppCompatImageButton plus,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView specialPrice, @NonNull MaterialTextView tvDiscountPercent) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.checkBox = checkBox;
    this.count = count;
    this.delete = delete;
    this.discount = discount;
    this.image = image;
    this.minus = minus;
    this.name = name;
    this.oldPrice = oldPrice;
    this.plus = plus;
    this.rootLayout = rootLayout;
    this.specialPrice = specialPrice;
    this.tvDiscountPercent = tvDiscountPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
