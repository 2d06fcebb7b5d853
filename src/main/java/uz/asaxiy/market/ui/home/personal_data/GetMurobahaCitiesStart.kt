/*
 * Sets applyCardState to Resource.Loading, overwriting any earlier result or error.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.utill.Resource

class GetMurobahaCitiesStart(private val viewModel: MurobahaViewModel) {
    operator fun invoke() {
        viewModel.applyCardState.value = Resource.Loading
    }
}
