package uz.asaxiy.market.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource

/**
 * Glide request listener that logs the outcome and runs onSuccess only after a successful load.
 */
class ImageLoadListener(
    private val onSuccess: (() -> Unit)?
) : com.bumptech.glide.request.e_2<Drawable> {

    override fun a(target: i5.g_2) {
        println("Изображение не удалось загрузить")
    }

    override fun b(
        resource: Drawable?,
        model: Any,
        target: i5.g_2?,
        dataSource: DataSource
    ) {
        println("Изображение успешно загружено")
        // Null onSuccess means nothing beyond logging.
        onSuccess?.invoke()
    }
}
