/*
 * Shows a list of image URLs, one item per image, as either a gallery or a mosaic. The orientation
 * is fixed when the adapter is built, so every item uses the same layout: 1 for gallery, 2 for
 * mosaic. onCreateViewHolder and onBindViewHolder both treat 1 as gallery and any other type as
 * mosaic. Mosaic images also get a ZoomTouchListener that wraps the callback. Each item view gets
 * a ClickHandler on every bind.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zoom.ZoomTouchListener
import uz.asaxiy.market.databinding.ItemProductListVpGalleryBinding
import uz.asaxiy.market.databinding.ItemProductListVpMosaicBinding
import uz.asaxiy.market.ui.basket.installment.order.ClickHandler
import uz.asaxiy.market.utils.loadImage

class ProductImageAdapter(
    val images: List<String>,
    val orientation: Orientation,
    val activity: Activity,
    val callback: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list shows no items.
     */
    override fun getItemCount(): Int = images.size

    /**
     * The type depends only on orientation, not on position, so all items in one adapter share a
     * single holder class.
     */
    override fun getItemViewType(position: Int): Int = when (orientation) {
        Orientation.Gallery -> 1
        Orientation.Mosaic -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // This cast matches the GalleryViewHolder that onCreateViewHolder builds for type
                // 1.
                val galleryVH = holder as GalleryViewHolder
                galleryVH.itemProductListVpGalleryBinding.image.loadImage(images[position])

            }
            else -> {
                val mosaicVH = holder as MosaicViewHolder
                mosaicVH.itemProductListVpMosaicBinding.image.loadImage(images[position])

                // A fresh touch listener is built on every bind, replacing the target's previous
                // listener; a single tap runs the callback.
                val targetView: View? = mosaicVH.itemProductListVpMosaicBinding.image
                if (targetView == null) {
                    throw IllegalArgumentException("Target view must not be null")
                }

                // The listener receives the activity, the image view and the adapter's callback.
                val touchListener = ZoomTouchListener(
                    activity,
                    targetView,
                    callback
                )
                targetView.setOnTouchListener(touchListener)


            }
        }

        // This runs for both layouts. It builds a new ClickHandler that holds this adapter and the
        // value 8.
        holder.itemView.setOnClickListener(ClickHandler(this, 8))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // Any type other than 1 builds a mosaic holder. This keeps it in step with the else branch
        // in onBindViewHolder.
        1 -> GalleryViewHolder(
            ItemProductListVpGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> MosaicViewHolder(
            ItemProductListVpMosaicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    /**
     * Both holders only keep their binding, and onBindViewHolder reads the image view from it.
     */
    inner class MosaicViewHolder(
        val itemProductListVpMosaicBinding: ItemProductListVpMosaicBinding,

        ) : RecyclerView.ViewHolder(itemProductListVpMosaicBinding.root) {

    }

    inner class GalleryViewHolder(
        val itemProductListVpGalleryBinding: ItemProductListVpGalleryBinding,

        ) : RecyclerView.ViewHolder(itemProductListVpGalleryBinding.root)

    companion object {
        /** The same adapter, its arguments under the names the favourites list passes them by. */
        operator fun invoke(items: List<String>, orientation: Orientation, context: Activity, actionClickListener: () -> Unit) =
            ProductImageAdapter(items, orientation, context, actionClickListener)
    }
}
