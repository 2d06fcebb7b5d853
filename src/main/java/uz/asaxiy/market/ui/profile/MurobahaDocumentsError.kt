/*
 * On a documents load failure, emits the exception message as an Error on meEvents, then records
 * the crash.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal class MurobahaDocumentsError(private val model: ProfileViewModel) {

    suspend operator fun invoke(e: Throwable) {
        model.meEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
