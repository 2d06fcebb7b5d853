/*
 * Shows the order status search screen. It prefills the phone field with the cached user's number
 * minus its country prefix, and wires the back button, the check-out button and a search text
 * watcher to this fragment.
 */
package uz.asaxiy.market.ui.profile.orders.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.address.AddressClickListener
import app.ui.binding.FragmentOrderStatusSearchBinding
import uz.asaxiy.market.ui.ClickHandler
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.getCachedMe

class OrderStatusSearchFragment : BindingFragment<FragmentOrderStatusSearchBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentOrderStatusSearchBinding
        get() = FragmentOrderStatusSearchBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val me = getCachedMe()

        val with998 = getString(R.string.with_plus_998)
        val without998 = getString(R.string.without_plus_998)
        val phone = me.phone

        // Strip the country code prefix so only the local number is shown
        val cleanedPhone = when {
            // The with-plus form drops four characters and the other form drops three; a number
            // that matches neither leaves the field empty.
            phone.startsWith(with998) -> phone.substring(4)
            phone.startsWith(without998) -> phone.substring(3)
            else -> ""
        }

        binding.phoneNumber.setText(cleanedPhone)

        binding.backBtn.setOnClickListener(AddressClickListener(this, 22))
        binding.checkOutBtn.setOnClickListener(ClickHandler(this, 25))
        // The watcher is added after setText, so the prefilled number does not reach it.
        binding.phoneNumber.addTextChangedListener(SearchTextWatcher(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
