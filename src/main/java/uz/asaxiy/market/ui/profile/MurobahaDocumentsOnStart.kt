/*
 * Emits Loading on meEvents just before the documents flow starts collecting.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

internal class MurobahaDocumentsOnStart(private val model: ProfileViewModel) {

    suspend operator fun invoke() {
        model.meEvents.emit(Resource.Loading)
    }
}
