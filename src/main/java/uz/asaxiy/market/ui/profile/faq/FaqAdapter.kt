/*
 * Shows FAQ entries in a RecyclerView, each with a title and an HTML-rendered body that expands
 * and collapses. The fragment fills the public items list and then notifies the adapter.
 * onBindViewHolder links the click handlers so that any tap on an entry toggles it once.
 */
package uz.asaxiy.market.ui.profile.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.ItemFaqBinding

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    /**
     * Filled from outside. Nothing here observes it, so whoever changes it must notify the adapter
     * afterwards.
     */
    val items = ArrayList<Faq>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        val binding = ItemFaqBinding.bind(view)
        return FaqViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.title.text = item.title
        // If HTML parsing throws, the body stays empty, so a malformed entry shows only its title
        // and does not break binding.
        var body: CharSequence = ""
        try {
            body = HtmlCompat.fromHtml(item.body, 272)
        } catch (e: Exception) {
            // ignore
        }
        binding.descriptionContent.apply {
            text = body
            setAnimationDuration(750L)
            setInterpolator(OvershootInterpolator())
            setExpandInterpolator(OvershootInterpolator())
            setCollapseInterpolator(OvershootInterpolator())
        }
        // Clicks chain from title to button to row, so each of the three ends in the row handler
        // and toggles exactly once.
        binding.title.setOnClickListener {
            holder.binding.expandBtn.performClick()
        }
        binding.expandBtn.setOnClickListener {
            holder.binding.itemLayout.performClick()
        }
        binding.itemLayout.setOnClickListener {
            binding.descriptionContent.toggle()
            // The button's selected state is read after the toggle: tapping a collapsed entry
            // leaves it expanded and the button selected.
            holder.binding.expandBtn.isSelected = binding.descriptionContent.isExpanded
        }
    }

    inner class FaqViewHolder(val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root)
}
