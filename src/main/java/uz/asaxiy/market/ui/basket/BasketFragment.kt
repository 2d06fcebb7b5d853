package uz.asaxiy.market.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import uz.asaxiy.market.databinding.FragmentBasketBinding
import uz.asaxiy.market.utils.BindingFragment

class BasketFragment : BindingFragment<FragmentBasketBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages belong to childFragmentManager and this view's lifecycle, so they are torn down
        // along with this fragment.
        binding.viewPager.adapter = BasketPagerAdapter(childFragmentManager, lifecycle)
        // The tab configuration lambda is empty, so the mediator only keeps tab selection and the
        // pager position in step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        }.a()
        // The listener is added after the mediator, so it also sees tab changes that come from
        // swiping the pager.
        binding.tabLayout.addOnTabSelectedListener(BasketTabListener(this))
    }

    override val bindingInflater: (LayoutInflater) -> ViewBinding
        get() = FragmentBasketBinding::inflate

    companion object {
        const val TAG = 0
    }
}
