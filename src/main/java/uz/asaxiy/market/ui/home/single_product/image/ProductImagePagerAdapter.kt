/*
 * Supplies ViewPager2 with one page fragment per image string, built through
 * ShowProductImageViewPagerFragment.newInstance; the page count equals the list size, so an empty
 * list shows no pages.
 */
package uz.asaxiy.market.ui.home.single_product.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProductImagePagerAdapter(
    private val images: ArrayList<String>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun createFragment(position: Int): Fragment {
        // ViewPager2 asks only for positions below getItemCount, so this index stays inside the
        // list.
        val image = images[position]
        return ShowProductImageViewPagerFragment.newInstance(image)
    }
}
