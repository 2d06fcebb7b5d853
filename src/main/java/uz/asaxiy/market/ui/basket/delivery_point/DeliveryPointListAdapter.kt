/*
 * Shows delivery points in a RecyclerView list. Each row is bound from a Point with its name,
 * address, phone, working-hour text and logo, and the row's two buttons pass that Point to the
 * select and map callbacks. When a new list is submitted, DiffUtil matches rows by id and checks
 * their content by equality.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.DeliveryPointItemBinding
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

internal class DeliveryPointListAdapter :
    ListAdapter<Point, DeliveryPointListAdapter.ItemViewHolder>(diffCallback) {

    class ItemViewHolder(val binding: DeliveryPointItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both callbacks start as no-ops, so a click that comes before the owner sets them does
     * nothing.
     */
    var selectClickListener:(Point)->Unit={}
    var mapClickListener:(Point)->Unit={}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            DeliveryPointItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.delivery_point_item, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            titleView.text = item.pointName
            locationPoint.text = item.address
            phoneView.text = item.phone
            // description arrives as HTML; show it as plain trimmed text
            workingHour.text = HtmlCompat.fromHtml(item.description.toString(), 272).toString().trim()
            iconView.loadImage(item.logo)

            // The lambdas read the listener properties only when clicked, so setting the
            // properties after binding still takes effect for rows already on screen.
            mapButton.setOnClickListener {
                mapClickListener(item)
            }
            setButton.setOnClickListener {
                selectClickListener(item)
            }
        }
    }


    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Point>() {
            override fun areItemsTheSame(oldItem: Point, newItem: Point): Boolean {
                return oldItem.id == newItem.id
            }

            // Any field change, as judged by Point's equals, makes the row rebind.
            override fun areContentsTheSame(oldItem: Point, newItem: Point): Boolean {
                return oldItem == newItem
            }
        }
    }
}
