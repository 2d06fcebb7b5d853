/*
 * Deletes the file held in a shared reference when a dialog is dismissed. The reference is read
 * only at that point, so it may be filled after the listener is created, and null skips deletion.
 */
package uz.asaxiy.market.ui.nasiya.transaction

import android.content.DialogInterface
import java.io.File
import kotlin.jvm.internal.Ref

class FileDeleteOnDismissListener(
    private val fileRef: Ref.ObjectRef<File?>
) : DialogInterface.OnDismissListener {

  override fun onDismiss(dialog: DialogInterface) {
    try {
      fileRef.element?.delete()
    } catch (ex: Exception) {
      // Failure to delete the file is ignored
    }
  }
}
