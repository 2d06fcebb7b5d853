/*
 * Builds the navigation action from the address list to the address form, packing every field into
 * a Bundle under its parameter's name. Every parameter has a default: null strings, false flags,
 * id 0 and coordinates 0.0, so callers pass only what they have. The private constructor leaves
 * the companion's function as the only way to get this action.
 */
package uz.asaxiy.market.ui.profile.address

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import uz.asaxiy.market.R

/** The address list's navigation actions (nav_graph.xml). */
class MyAddressesFragmentDirections private constructor() {
    /** The address form, with the title and the fields of the address it starts from. */
    private class ActionMyAddressesFragmentToAddAddressFragment(private val args: Bundle) : NavDirections {
        override val actionId = R.id.action_myAddressesFragment_to_addAddressFragment
        /**
         * This returns the same Bundle each time it is read.
         */
        override val arguments get() = args
    }

    companion object {
        fun actionMyAddressesFragmentToAddAddressFragment(
            section: String? = null,
            street: String? = null,
            buildingNumber: String? = null,
            apartmentNumber: String? = null,
            addressAdditionalNotes: String? = null,
            isDefault: Boolean = false,
            id: Int = 0,
            title: String? = null,
            isEdit: Boolean = false,
            latitude: Double = 0.0,
            longitude: Double = 0.0,
        ): NavDirections = ActionMyAddressesFragmentToAddAddressFragment(
            bundleOf(
                "section" to section, "street" to street, "buildingNumber" to buildingNumber,
                "apartmentNumber" to apartmentNumber, "addressAdditionalNotes" to addressAdditionalNotes,
                "isDefault" to isDefault, "id" to id, "title" to title, "isEdit" to isEdit,
                "latitude" to latitude, "longitude" to longitude,
            )
        )
    }
}
