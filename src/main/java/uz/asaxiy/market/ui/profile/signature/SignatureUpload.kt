/*
 * Writes the signature bitmap to a new temporary PNG file, then hands that file's path to the view
 * model's uploadSignature that takes a path.
 */
package uz.asaxiy.market.ui.profile.signature

import android.graphics.Bitmap
import java.io.File
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentOrderViewModel

/** The drawn signature goes up as a PNG file, the form the upload takes. */
fun CreateInstallmentOrderViewModel.uploadSignature(signature: Bitmap) {
    val file = File.createTempFile("signature", ".png")
    file.outputStream().use { signature.compress(Bitmap.CompressFormat.PNG, 100, it) }
    uploadSignature(file.path)
}
