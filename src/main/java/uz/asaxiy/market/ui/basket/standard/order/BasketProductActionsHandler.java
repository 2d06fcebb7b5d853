/*
 * Turns taps on a basket product row into view-model work. Increase and decrease launch the same
 * basket-update coroutine on the purchase view model's scope and differ only in a boolean
 * direction flag. A tap on the discount icon shows the fragment's stored message in a popup
 * anchored to that icon. The fragment is read on every call, so its current view model, fromBasket
 * flag and message are used, not values captured at construction.
 */
package uz.asaxiy.market.ui.basket.standard.order;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.market.ui.home.single_product.ProductPopups;

public final class BasketProductActionsHandler implements BasketProductAdapter.ProductActionListener {
    public final CreateStandardPurchaseFragmentNew fragment;

    public BasketProductActionsHandler(CreateStandardPurchaseFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIncreaseCount(BasketProduct product) {
        CreateStandardPurchaseViewModel viewModel = fragment.getPurchaseViewModel();
        // fromBasket tells the update whether the product comes from the local basket. The true
        // passed further on marks this as an increase.
        boolean fromLocal = fragment.fromBasket;

        // Launches the basket update in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateStandardPurchaseViewModel$updateBasketProduct$1(fromLocal, viewModel, product, true, null));
    }

    @Override
    public void onDecreaseCount(BasketProduct product) {
        CreateStandardPurchaseViewModel viewModel = fragment.getPurchaseViewModel();
        boolean fromLocal = fragment.fromBasket;

        // Same launch as in onIncreaseCount, except that false marks a decrease.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateStandardPurchaseViewModel$updateBasketProduct$1(fromLocal, viewModel, product, false, null));
    }

    @Override
    public void onDiscountClicked(AppCompatImageButton discountIcon) {
        String message = fragment.message;
        // With no message stored yet, the tap does nothing.
        if (message != null) {
            ProductPopups.showPopupWindow(fragment, message, discountIcon);
        }
    }
}
