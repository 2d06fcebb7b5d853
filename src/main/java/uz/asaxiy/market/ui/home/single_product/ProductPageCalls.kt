package uz.asaxiy.market.ui.home.single_product

import java.util.ArrayList
import uz.asaxiy.domain.single.dto.InstallmentByCompany

/** The product page's helpers under the names the page's loader calls. */
fun SingleProductFragment.loadImagesAdapterListener(images: ArrayList<String>) = ImageClickAction(this, images)

/** Whether the rating row animates its changes (setLayoutTransitionEnabled). */
var SingleProductFragment.layoutTransitionStatus: Boolean
    get() = binding.ratingContainer.layoutTransition != null
    set(value) = setLayoutTransitionEnabled(value)

/** What a tap on an installment period does: the company selection starts over. */
internal fun SingleProductFragment.installmentMonthHandler(activeItems: List<InstallmentByCompany>) =
    installmentSelectionReset(ArrayList(activeItems))
