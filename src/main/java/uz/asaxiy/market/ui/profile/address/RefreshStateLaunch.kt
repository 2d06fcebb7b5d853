/*
 * Emits the given refresh flag into the view model's refreshEvents stream.
 */
package uz.asaxiy.market.ui.profile.address

internal suspend fun MyAddressViewModel.emitRefreshState(refreshState: Boolean) {
    refreshEvents.emit(refreshState)
}
