/*
 * Glide request listener that logs each load outcome to standard output and, on success, runs an
 * optional callback. Both methods return false, so Glide still delivers the image or the error to
 * the target as usual.
 */
package uz.asaxiy.market.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val onSuccess: (() -> Unit)?
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        println("Изображение не удалось загрузить")
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        println("Изображение успешно загружено")
        // A null callback is skipped, so only the log line is printed.
        onSuccess?.invoke()
        return false
    }
}
