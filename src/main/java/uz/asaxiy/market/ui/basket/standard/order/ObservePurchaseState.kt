/*
 * Collects purchaseState for this fragment and suspends the caller while collecting. Loading is
 * ignored, an error shows its message in a short toast, and each success navigates using the
 * action from this fragment to the next one.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.R
import uz.asaxiy.utill.Resource

suspend fun CreateStandardPurchaseFragment.observePurchaseState() {
    viewModel.purchaseState.collect { resource ->
        when (resource) {
            is Resource.Loading -> {}
            is Resource.Error -> {
                Toast.makeText(requireContext(), "${resource.message}", Toast.LENGTH_SHORT).show()
            }

            is Resource.Success -> {
              findNavController().navigate(R.id.action_createStandardPurchaseFragment_to_fillPaymeFragment)
            }
        }
    }
}
