/*
 * Glide listener for one banner view holder. On a failed load it shows a fallback drawable and
 * returns true, so Glide leaves the target alone. On success it hides the placeholder and returns
 * false, so Glide still puts the image into the view.
 */
package app.home.banner

import android.graphics.drawable.Drawable
import androidx.core.view.isInvisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import uz.asaxiy.market.R

internal class BannerImageCallback(
    private val binding: BannerAdapter.BannerViewHolder,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        binding.fragmentHomeMainBannerBinding.imageView.setImageResource(R.drawable.ic_asaxiy_square)
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The placeholder stays in the layout while hidden, so the banner's size does not change.
        binding.fragmentHomeMainBannerBinding.placeholderView.isInvisible = true
        return false
    }
}
