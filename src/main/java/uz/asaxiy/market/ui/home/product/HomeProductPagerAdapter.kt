package uz.asaxiy.market.ui.home.product

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import uz.asaxiy.domain.single.dto.Product

/**
 * One page per id; the ids double as stable item ids so FragmentStateAdapter can keep fragment
 * state across changes.
 */
class HomeProductPagerAdapter(
    val productIds: List<Int>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val onProductSelected: (Product) -> Unit,
) : FragmentStateAdapter(fragmentManager,
    lifecycle) {

    init {
        // Fragments restored by the system are not made by createFragment, so they get the callback here.
        fragmentManager.fragments.filterIsInstance<HomeProductFragment>()
            .forEach { it.onProductClick = onProductSelected }
    }

    override fun getItemCount() = productIds.size

    override fun getItemId(position: Int) = productIds[position].toLong()

    /**
     * Item ids come from Int ids, so converting back with toInt is lossless for any id this
     * adapter returns.
     */
    override fun containsItem(itemId: Long) = productIds.contains(itemId.toInt())

    override fun createFragment(position: Int): Fragment {
        val typeId = productIds[position]
        return HomeProductFragment().also {
            it.arguments = Bundle().apply {
                // "filter" holds the page index, while "typeId" holds the id at that index.
                putInt("filter", position)
                putInt("typeId", typeId)
            }
            // The callback is set on the instance, not in the bundle; a fragment recreated by
            // the system gets it in init.
            it.onProductClick = onProductSelected
        }
    }

    companion object {
        /** The same adapter, with the arguments named as the home screen names them. */
        operator fun invoke(
            typeIds: List<Int>,
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle,
            onProductClick: (Product) -> Unit,
        ) = HomeProductPagerAdapter(productIds = typeIds, fragmentManager = fragmentManager, lifecycle = lifecycle, onProductSelected = onProductClick)
    }
}
