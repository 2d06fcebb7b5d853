/*
 * Tells DiffUtil that two payers are the same row when their keys are equal, and that such a row
 * changed unless the two ValidPayer values are equal under ==.
 */
package shipping

import androidx.recyclerview.widget.DiffUtil
import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer

class ValidPayerDiffCallback(
    val oldList: List<ValidPayer>,
    val newList: List<ValidPayer>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Rows matched by key can be reported as moves, for example keys a,b becoming b,a, rather than
     * as a removal and an insertion.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition].key == newList[newItemPosition].key

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
}
