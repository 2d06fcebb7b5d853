/*
 * Builds a collector for last-watched products. A non-empty list shows the section with a new
 * adapter, spacing and a click listener, and leaves out the product on screen; an empty list hides
 * the list and its title.
 */
package uz.asaxiy.market.ui.home.single_product

import app.installment.adapters.LastWatchedAdapter
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

internal inline fun SingleProductFragment.lastWatchedProductsCollector() =
    object : FlowCollector<List<LastWatchedProductDto>> {
        override suspend fun emit(value: List<LastWatchedProductDto>) {
            if (value.isNotEmpty()) {
                // A new adapter is made on each non-empty emission and replaces the previous one.
                val adapter = LastWatchedAdapter(requireContext())
                binding.apply {
                    rvLastWatchedProducts.show()
                    lastWatchedProductsTitle.show()
                    rvLastWatchedProducts.adapter = adapter
                    // The spacing is 8 dp converted to pixels with the current display metrics.
                    rvLastWatchedProducts.addItemDecoration(
                        SpacingItemDecoration(
                            8.dpToPx(resources.displayMetrics),
                            0,
                            false
                        )
                    )

                    // The product currently shown is left out of the list
                    adapter.submitList(
                        value.filter { it.id != productId || productId == null }
                    )

                    // The listener gets both the fragment and this adapter.
                    adapter.listener = LastWatchedActionListener(this@lastWatchedProductsCollector, adapter)
                }
            } else {
                binding.apply {
                    // Hiding the title too keeps it from showing above an empty section.
                    rvLastWatchedProducts.hide()
                    lastWatchedProductsTitle.hide()
                }
            }
        }
    }
