/*
 * Shows a product's image addresses as a gallery with one ImageView per item. Each image is loaded
 * by loadImage, and a tap calls onImageClick with that address and its position.
 */
package app.installment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

/** The product's gallery, one image per page; a tap passes the image and its position on. */
class ProductImageAdapter(
    private val images: List<String>,
    val onImageClick: (String, Int) -> Unit,
) : RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_product_image, parent, false) as ImageView
    )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.image.loadImage(images[position])
        /**
         * The position is captured when the item is bound and sent with the address of the image
         * that was shown.
         */
        holder.image.setOnClickListener { onImageClick(images[position], position) }
    }

    override fun getItemCount() = images.size
}
