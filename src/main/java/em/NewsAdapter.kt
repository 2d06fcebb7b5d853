/*
 * Shows paged news rows. PagingDataAdapter loads pages on demand, and rows are diffed by id, then
 * by equality. Each bound row shows its title and date and sends its item to onItemClick on tap.
 */
package em

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNewsBinding
import uz.asaxiy.domain.profile.dto.news.News

/** The news list; a tap on an item hands it to onItemClick. */
class NewsAdapter(val onItemClick: (News) -> Unit) :
    PagingDataAdapter<News, NewsAdapter.NewsViewHolder>(NewsDiffCallback()) {

    /**
     * Inflating against parent without attaching gives the row its layout params from the list;
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NewsViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem returns null for a placeholder not yet loaded; the holder then keeps whatever it
        // showed before.
        val news = getItem(position) ?: return
        holder.binding.apply {
            title.text = news.title
            date.text = news.date
            root.setOnClickListener { onItemClick.invoke(news) }
        }
    }

    class NewsDiffCallback : DiffUtil.ItemCallback<News>() {
        override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
    }

    class NewsViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root)
}
