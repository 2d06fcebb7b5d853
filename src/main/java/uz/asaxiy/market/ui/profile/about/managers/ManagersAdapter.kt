/*
 * Shows managers in a RecyclerView list and diffs each submitted list with ManagerDiffCallback.
 * Each bind fills one item row with the image, the name and a position text chosen by the saved
 * language. It then attaches fresh click and long-click listeners bound to that row's manager.
 * Long presses reach onItemLongClick through ManagerLongClickListener.
 */
package uz.asaxiy.market.ui.profile.about.managers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemManagerBinding
import uz.asaxiy.domain.profile.dto.about.Manager
import uz.asaxiy.market.ui.basket.standard.BasketActionClickListener
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.sharedPreferences

class ManagersAdapter(val onItemClick: (Manager) -> Unit, val onItemLongClick: (Manager) -> Unit) :
    ListAdapter<Manager, RecyclerView.ViewHolder>(ManagerDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ManagerViewHolder(ItemManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds ManagerViewHolder.
        with(holder as ManagerViewHolder) {
            val manager = getItem(position)
            with(binding) {
                image.loadImage(manager.image)
                name.text = manager.fullName
                // Only the value "uz", which is also the default when nothing is saved, shows
                // positionUz; any other language shows positionRu.
                this.position.text = if (sharedPreferences.getString("language", "uz") == "uz") manager.positionUz else manager.positionRu
            }
            // Listeners are set on every bind, so a recycled row never keeps a previous manager.
            itemView.setOnClickListener(BasketActionClickListener(4, this@ManagersAdapter, manager))
            itemView.setOnLongClickListener(ManagerLongClickListener(this@ManagersAdapter, manager))
        }
    }

    class ManagerViewHolder(val binding: ItemManagerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    class ManagerDiffCallback : DiffUtil.ItemCallback<Manager>() {
        override fun areItemsTheSame(oldItem: Manager, newItem: Manager): Boolean {
            // Identity is fullName, so two managers sharing a name are treated as one item.
            return oldItem.fullName == newItem.fullName
        }

        override fun areContentsTheSame(oldItem: Manager, newItem: Manager): Boolean {
            return oldItem == newItem
        }
    }
}
