package uz.asaxiy.market.ui.home.products_by_category

import uz.asaxiy.domain.home.product_list.dto.filter.Option
import uz.asaxiy.market.ui.home.products_by_category.filter.FilterFragment

/**
 * Takes the filter dialog's choice back to the product list, which reloads with it. It travels in
 * the dialog's arguments; the list itself is not serialized with it, and a restored list hands the
 * dialog a new one.
 */
class OpenFilterCallback(@Transient private val fragment: ProductListByCategoryFragment) :
    FilterFragment.OnBackToProductsFromFilter {
    override fun onFilterDataSaved(options: List<Option>, minPrice: Long, maxPrice: Long) {
        fragment.options = options
        fragment.minPrice = minPrice
        fragment.maxPrice = maxPrice
        fragment.viewModel.setProductListRequest(fragment.productListRequest)
        fragment.binding.recyclerView.scrollToPosition(0)
    }
}
