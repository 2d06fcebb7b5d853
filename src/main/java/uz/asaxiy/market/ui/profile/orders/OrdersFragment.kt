/*
 * Hosts the orders screen, switching between an unauthenticated layout and a tabbed orders pager
 * depending on whether a token is stored in shared preferences. checkToken makes that choice: once
 * when the view is created, and again whenever the activity-scoped view model's logged state emits
 * 0, after which updateLoggedState(null) is called. The factory must be set in onCreate before
 * viewModel is first read, because the activityViewModels delegate only reads it lazily. Tab and
 * page callbacks are separate classes that receive this fragment and reach its binding.
 */
package uz.asaxiy.market.ui.profile.orders

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.OrdersBinding
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ClickHandler
import uz.asaxiy.market.ui.basket.address.AddressClickListener
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener2 as SwitchClickListener
import app.ui.binding.SingleTextBinding
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.orders.adapters.OrdersPagerAdapter
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show
import uz.asaxiy.utill.sharedPreferences

class OrdersFragment : BindingFragment<OrdersBinding>() {
    /**
     * Assigned in onCreate; reading viewModel before that throws, because this lateinit property
     * is still unset.
     */
    lateinit var factory: ViewModelProvider.Factory
    val viewModel: MainViewModel by activityViewModels { factory }
    private lateinit var adapter: OrdersPagerAdapter
    fun checkToken() {
        Log.d("AAAA", "checkToken: ")
        // With an empty default, a missing token and an empty token both take the unauthenticated
        // branch.
        val str = sharedPreferences.getString("token", "")
        if (str.isNullOrEmpty()) {
            binding.filter.hide()
            binding.viewPager.hide()
            binding.tabLayout.hide()
            binding.layoutUnauth.show()
        } else {
            // The pager's child fragments follow the view lifecycle, so they are tied to this view
            // instance rather than to the fragment.
            adapter = OrdersPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            binding.viewPager.adapter = adapter

            binding.viewPager.registerOnPageChangeCallback(FilterVisibilityCallback(this@OrdersFragment))
            // Titles are looked up by position in R.array.tab_names, so the array needs an entry
            // for every pager page.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { p, position ->
                p.text = resources.getTextArray(R.array.tab_names)[position]
                // The text view TabStyleListener restyles on each selection
                p.customView = SingleTextBinding.inflate(layoutInflater).textView.apply { text = p.text }
            }.attach()

            binding.tabLayout.addOnTabSelectedListener(TabStyleListener(this))

            binding.filter.show()
            binding.viewPager.show()
            binding.tabLayout.show()
            binding.layoutUnauth.hide()
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        factory = App.appComponent.buildViewModelFactories()
        // Sets loggedEvent on the shared activity view model to 0 each time this fragment is
        // created.
        viewModel.loggedEvent.value = 0


    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        checkToken()
        // Collection stops when the view is destroyed, so checkToken never runs against a dead
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loggedState.collect {
                if (it == 0) {
                    viewModel.updateLoggedState(null)
                    checkToken()
                }
            }
        }
        binding.backBtn.setOnClickListener(AddressClickListener(this, 21))
        binding.filter.setOnClickListener(ClickHandler(this, 22))
        binding.login.setOnClickListener(SwitchClickListener(this, 16))
    }

    /**
     * Gives BindingFragment the inflate function it uses to create binding.
     */
    override fun createBinding() = OrdersBinding::inflate
}
