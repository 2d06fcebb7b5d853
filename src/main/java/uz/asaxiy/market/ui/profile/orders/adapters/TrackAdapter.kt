/*
 * Shows a standard order's tracking steps from the adapter's own list, which setList replaces
 * wholesale before redrawing every row.
 */
package uz.asaxiy.market.ui.profile.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.market.R
import uz.asaxiy.utill.formatDate

/** The tracking steps of a standard order: each step's status, who did it and its date. */
class TrackAdapter : RecyclerView.Adapter<TrackAdapter.ViewHolder>() {
    private val steps = ArrayList<Track>()

    /**
     * The steps are copied into this adapter's list, so later changes to the caller's list show
     * only after the next setList.
     */
    fun setList(list: List<Track>) {
        steps.clear()
        steps.addAll(list)
        // A full redraw, because no diff is made between the old and new steps.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val statusName: TextView = view.findViewById(R.id.status_name)
        val executor: TextView = view.findViewById(R.id.executor)
        val date: TextView = view.findViewById(R.id.date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_track, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = steps[position]
        holder.statusName.text = step.statusName
        holder.executor.text = step.executor
        // The date is turned into a Long before formatDate formats it.
        holder.date.text = step.date.toLong().formatDate()
    }

    override fun getItemCount() = steps.size
}
