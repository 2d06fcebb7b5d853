/*
 * Toggles a value on tap, restyles its row through bindValue and reports the new state with the
 * filter and value indices.
 */
package filter

import android.view.View
import uz.asaxiy.domain.home.product_list.dto.filter.Value

class ValueClickListener(val value: Value, val holder: ValueAdapter.ValueViewHolder, val adapter: ValueAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        value.checked = !value.checked
        holder.bindValue(value)
        adapter.listener?.onValueChecked(adapter.position, position, value.checked)
    }

}
