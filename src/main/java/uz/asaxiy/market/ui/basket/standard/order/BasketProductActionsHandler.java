package uz.asaxiy.market.ui.basket.standard.order;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.mlkit_vision_text_common.ke_2;

import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.market.ui.home.single_product.ProductPopups;

/**
 * Turns quantity and discount taps on a basket row into view model calls for the owning fragment.
 */
public final class BasketProductActionsHandler implements BasketProductAdapter.ProductActionListener {
    public final CreateStandardPurchaseFragmentNew fragment;

    public BasketProductActionsHandler(CreateStandardPurchaseFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIncreaseCount(BasketProduct product) {
        CreateStandardPurchaseViewModel viewModel = fragment.getPurchaseViewModel();
        // Read at tap time, so a change to fromBasket affects the next update.
        boolean fromLocal = fragment.fromBasket;

        // Launches the basket update in the view model's scope
        ke_2.j0(ViewModelKt.getViewModelScope(viewModel), null, null, new CreateStandardPurchaseViewModel$updateBasketProduct$1(fromLocal, viewModel, product, true, null), 3);
    }

    @Override
    public void onDecreaseCount(BasketProduct product) {
        CreateStandardPurchaseViewModel viewModel = fragment.getPurchaseViewModel();
        boolean fromLocal = fragment.fromBasket;

        ke_2.j0(ViewModelKt.getViewModelScope(viewModel), null, null, new CreateStandardPurchaseViewModel$updateBasketProduct$1(fromLocal, viewModel, product, false, null), 3);
    }

    @Override
    public void onDiscountClicked(AppCompatImageButton discountIcon) {
        // With no message set, a discount tap does nothing instead of showing an empty popup.
        String message = fragment.message;
        if (message != null) {
            ProductPopups.showPopupWindow(fragment, message, discountIcon);
        }
    }
}
