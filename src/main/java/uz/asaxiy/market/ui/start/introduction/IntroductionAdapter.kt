/*
 * Feeds a fixed list of introduction pages to a RecyclerView-backed pager. It inflates one page
 * layout per holder and, on bind, copies each entry's title, description and drawable into that
 * page.
 */
package uz.asaxiy.market.ui.start.introduction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import onboarding.Introduction
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.ItemIntroductionBinding

class IntroductionAdapter(val items: List<Introduction>) :
    RecyclerView.Adapter<IntroductionAdapter.IntroductionViewHolder>() {

    class IntroductionViewHolder(val binding: ItemIntroductionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroductionViewHolder {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the view itself; bind
         * then wraps the already inflated view.
         */
        return IntroductionViewHolder(
            ItemIntroductionBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_introduction,
                    parent,
                    false
                )
            )
        )
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: IntroductionViewHolder, position: Int) {
        // Inside apply, title, description and image resolve to the entry's own properties; image
        // is a drawable resource id.
        items[position].apply {
            holder.binding.title.text = title
            holder.binding.description.text = description
            holder.binding.image.setImageResource(image)
        }
    }
}
