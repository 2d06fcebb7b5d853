/*
 * Reacts to a person lookup result on the installment screen. An error shows a dialog with the
 * message and reveals the pinfl fields for manual entry. A success writes the person's personal
 * number into pinfl and disables it, along with the street, house and phone inputs. Idle does
 * nothing.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.show
import kotlinx.coroutines.flow.FlowCollector

class PersonCollector(
    private val fragment: CreateInstallmentPlanFragmentNew
) : FlowCollector<Resource<*>> {
    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Idle -> Unit
            is Resource.Error -> {
                fragment.showErrorDialog(resource.message.toString())
                fragment.binding.pinfl.show()
                fragment.binding.tvPinfl.show()
            }

            is Resource.Success -> {
                val person = resource.data as MurobahaPerson

                fragment.binding.apply {
                    pinfl.apply {
                        setText(person.personalNum )
                        isEnabled = false
                    }
                    streetInput.isEnabled = false
                    houseInput.isEnabled = false
                    phoneInput.isEnabled = false
                }
            }
        }
    }
}
