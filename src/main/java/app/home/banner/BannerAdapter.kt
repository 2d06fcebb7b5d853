package app.home.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageFrameBinding
import com.bumptech.glide.Glide
import uz.asaxiy.domain.home.banners.main_banner.dto.MainBanner
import uz.asaxiy.market.ui.home.dpToPx

internal class BannerAdapter(
    private val context: Context,
    private val retina: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val banners = ArrayList<MainBanner>()
    // The banners with the last one in front and the first one behind, for endless scrolling.
    val infiniteBanners = ArrayList<MainBanner>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BannerViewHolder(
            fragmentHomeMainBannerBinding = ImageFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun getItemCount(): Int {
        return infiniteBanners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BannerViewHolder.
        val viewHolder = holder as BannerViewHolder
        // Retina mode is fixed per adapter, so every holder gets full width and a 285 dp height;
        // otherwise the inflated layout params are kept.
        if (retina) {
            val layoutParams = viewHolder.fragmentHomeMainBannerBinding.imageView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = dpToPx(285, context.resources.displayMetrics)
            viewHolder.fragmentHomeMainBannerBinding.imageView.requestLayout()
        }

        val banner = infiniteBanners[position]
        val url = if (retina) banner.imageRetinaUrl else banner.imageMobileUrl
        // Loading into a recycled ImageView makes Glide cancel that view's earlier request, so a
        // late image cannot land on the wrong banner.
        Glide.with(context)
            .load(url)
            .listener(BannerImageCallback(viewHolder))
            .into(viewHolder.fragmentHomeMainBannerBinding.imageView)

        // The listener is read at click time, so setting it after binding still takes effect;
        // while it is null, clicks do nothing.
        // A product banner opens the product, then a category banner its list, then a link;
        // a banner with none of these does nothing.
        holder.itemView.setOnClickListener {
            if (banner.productId != null) listener?.onProductClick(banner)
            else if (banner.categoryId != null) listener?.onCategoryClick(banner)
            else if (banner.bannerLink.isNotEmpty()) listener?.onBannerClick(banner)
        }
    }

    internal var listener: BannerClickListener? = null

    interface BannerClickListener {

        fun onBannerClick(banner: MainBanner)

        fun onCategoryClick(banner: MainBanner)

        fun onProductClick(banner: MainBanner)
    }

    internal class BannerViewHolder(
        val fragmentHomeMainBannerBinding: ImageFrameBinding,
    ) : RecyclerView.ViewHolder(fragmentHomeMainBannerBinding.root) {

        companion object {
            const val TYPE = 0
        }
    }
}
