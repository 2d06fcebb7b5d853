/*
 * Lists Plus features through ListAdapter. submitList hands over a new list, Diff compares it with
 * the old one off the main thread, and only the rows that changed are rebound.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

/** What Plus gives, one row a feature: its picture and its label. */
class PlusFeaturesAdapter : ListAdapter<PlusFeatures, PlusFeaturesAdapter.FeatureViewHolder>(Diff) {

    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val label: TextView = view.findViewById(R.id.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plus_feature, parent, false))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = getItem(position)
        holder.label.text = feature.label
        // No image request is made for an empty imagePng; the label is set either way.
        if (feature.imagePng.isNotEmpty()) holder.image.loadImage(feature.imagePng)
    }

    private object Diff : DiffUtil.ItemCallback<PlusFeatures>() {
        /**
         * Rows are matched by label, so two features with the same label count as one item, and a
         * new picture under an unchanged label rebinds that row instead of moving it.
         */
        override fun areItemsTheSame(old: PlusFeatures, new: PlusFeatures) = old.label == new.label
        override fun areContentsTheSame(old: PlusFeatures, new: PlusFeatures) = old == new
    }
}
