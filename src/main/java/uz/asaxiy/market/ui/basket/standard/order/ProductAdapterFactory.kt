/*
 * A no-argument factory giving a new BasketProductAdapter on each call.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal object ProductAdapterFactory : () -> BasketProductAdapter {
    override fun invoke(): BasketProductAdapter = BasketProductAdapter()
}
