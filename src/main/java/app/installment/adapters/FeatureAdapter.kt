/*
 * Shows a product's characteristics in a RecyclerView, with one row per entry showing its key and
 * its value. The adapter keeps its own list, and updateData replaces the list's contents whenever
 * the data changes.
 */
package app.installment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.single.dto.FeatureDto
import uz.asaxiy.market.R

/** The product's characteristics, one name and value per row. */
class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {
    private val features = ArrayList<FeatureDto>()

    /** Replaces the shown characteristics. */
    fun updateData(list: List<FeatureDto>) {
        // The adapter copies the entries into its own list, so later changes to the caller's list
        // do not alter the rows. notifyDataSetChanged then rebinds every row.
        features.clear()
        features.addAll(list)
        notifyDataSetChanged()
    }

    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val key: TextView = view.findViewById(R.id.feature_key)
        val value: TextView = view.findViewById(R.id.feature_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false))

    /**
     * Both texts come from the same entry, so key and value always stay paired.
     */
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.key.text = features[position].key
        holder.value.text = features[position].value
    }

    override fun getItemCount() = features.size
}
