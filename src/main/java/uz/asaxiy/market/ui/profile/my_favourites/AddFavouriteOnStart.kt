/*
 * onStart action for the favourite-toggle flow that does nothing, so no value reaches the
 * collector before the use case's own emissions.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse

internal class AddFavouriteOnStart : suspend (FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>>) {
    }
}
