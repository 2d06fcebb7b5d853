package uz.asaxiy.market.ui.nasiya.transaction

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlin.jvm.internal.Ref
import uz.asaxiy.market.databinding.MonitoringInnerSheetBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Shares the receipt sheet as a picture: the sheet's content is drawn into a cache file (kept in
 * [file] so the sheet deletes it on dismiss) and handed to the fragment's share chooser.
 */
class ReceiptShareClickListener(
    private val sheet: MonitoringInnerSheetBinding,
    private val file: Ref.ObjectRef<File?>,
    private val fragment: TransactionFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The share button is hidden while the content is drawn so it does not appear in the image.
        sheet.shareButton.visibility = View.GONE
        val content = sheet.llContent
        file.element = try {
            val bitmap = Bitmap.createBitmap(content.measuredWidth, content.measuredHeight, Bitmap.Config.RGB_565)
            content.draw(Canvas(bitmap))
            val cachePath = File(fragment.requireContext().cacheDir, "shareFile")
            cachePath.delete()
            cachePath.createNewFile()
            FileOutputStream(cachePath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            fragment.shareFile(cachePath)
            cachePath
        } catch (e: Exception) {
            null
        }
        sheet.shareButton.visibility = View.VISIBLE
    }
}
