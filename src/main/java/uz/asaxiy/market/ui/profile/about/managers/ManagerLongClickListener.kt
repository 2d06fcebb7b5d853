/*
 * Turns a long press on a manager row into the adapter's onItemLongClick callback.
 */
package uz.asaxiy.market.ui.profile.about.managers

import android.view.View
import uz.asaxiy.domain.profile.dto.about.Manager

class ManagerLongClickListener(private val adapter: ManagersAdapter, private val manager: Manager) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.onItemLongClick.invoke(manager)
        // Consumes the long press.
        return true
    }
}
