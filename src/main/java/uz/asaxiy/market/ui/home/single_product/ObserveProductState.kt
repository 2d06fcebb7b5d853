/*
 * Collects product state with a SingleProductEmitter bound to this fragment, suspending meanwhile.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend fun SingleProductFragment.observeProductState() {
    viewModel.productState.collect(
        SingleProductEmitter<Any>(fragment = this)
    )
}
