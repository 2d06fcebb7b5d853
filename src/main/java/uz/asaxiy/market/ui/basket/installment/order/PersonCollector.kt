/*
 * Shows a fetched person's data. On success it writes the full name and personal number into the
 * form and locks the form fields. Errors show a dialog, and Loading does nothing.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class PersonCollector<T>(private val fragment: CreateInstallmentPlanFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {
            }
            is Resource.Error -> {
                fragment.showErrorDialog(resource.message.toString())
            }
            is Resource.Success -> {
                val person = resource.data as MurobahaPerson
                with(fragment.binding) {
                    // Name parts are joined with tab characters, so parts A, B and C become A,
                    // tab, B, tab, C.
                    val itemValue = "${person.firstName}\t${person.surName}\t${person.middleName}"
                    val secondItemValue = person.personalNum
                    nameInput.setText(itemValue)
                    commentInput.setText(secondItemValue)
                    // The five fields stay disabled after this; nothing in this collector enables
                    // them again.
                    commentInput.isEnabled = false
                    nameInput.isEnabled = false
                    streetInput.isEnabled = false
                    houseInput.isEnabled = false
                    phoneInput.isEnabled = false
                }
            }
        }
    }
}
