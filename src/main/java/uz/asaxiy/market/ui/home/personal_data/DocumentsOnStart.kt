/*
 * Marks the documents request as loading by emitting Resource.Loading on documentsEvents.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.utill.Resource

suspend fun MurobahaViewModel.documentsOnStart() {
    documentsEvents.emit(Resource.Loading)
}
